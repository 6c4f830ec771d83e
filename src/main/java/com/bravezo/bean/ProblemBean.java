/*
 * Wraps a single MsgBean carrying a result code and text, both kept as strings. msg stays null
 * until set, so readers must check it before calling getRstcode or getRsttext.
 */
package com.bravezo.bean;

/**
 * Reply to CALLBACK_ACCOUNT. Only the fields the present code reads are declared.
 */
public class ProblemBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private String rstcode;
        private String rsttext;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }
}
