package com.welverex.sns.bean;

import java.util.List;

/**
 * An answer whose data holds one page of a list.
 */
public class BaseListBean<T> {
    private String code;
    private String msg;
    private ListData<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ListData<T> getData() {
        return data;
    }

    public static class ListData<T> {
        /**
         * Left null by Gson when the key is absent, so check before iterating.
         */
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
