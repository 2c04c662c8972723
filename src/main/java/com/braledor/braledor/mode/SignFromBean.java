/*
 * Holds two lists: FormBean entries that pair fid with a form label, and PersonBean entries that
 * pair sid with number. The outer class has getters only, while both nested types have getters and
 * setters.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class SignFromBean {

    private List<FormBean> form;
    /**
     * Both lists are null until filled from outside, because this class has no setters for them.
     */
    private List<PersonBean> person;

    public List<FormBean> getForm() {
        return form;
    }



    public List<PersonBean> getPerson() {
        return person;
    }


    /**
     * number is text, for example "1" in the sample, so parse it before using it as a count.
     */
    public static class PersonBean {
        /**
         * sid : 27
         * number : 1
         */

        private String sid;
        private String number;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

    }
    public static class FormBean {
        /**
         * fid : 1
         * form : 姓名：姓名将体现在保险单上
         */

        private String fid;
        private String form;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

    }
}
