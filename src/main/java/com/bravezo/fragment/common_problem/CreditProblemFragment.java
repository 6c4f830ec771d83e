/*
 * Reuses the question list of HbProblemFragment and changes only the serviceType it sends and the
 * title it shows.
 */
package com.bravezo.fragment.common_problem;

/**
 * 京东金条常见问题：同花呗常见问题，serviceType=credit。
 */
public class CreditProblemFragment extends HbProblemFragment {

    @Override
    protected String getServiceType() {
        return "credit";
    }

    @Override
    protected String getTitle() {
        return "京东金条常见问题";
    }
}
