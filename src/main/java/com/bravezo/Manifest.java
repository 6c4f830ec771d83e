/*
 * Exposes one string constant, the app's custom permission name, as Manifest.permission.bravezo.
 */
package com.bravezo;

public final class Manifest {
    public static final class permission {
        public static final String bravezo = "getui.permission.GetuiService.com.bravezo";
    }
}
