package com.quaratra.easyquestion.entity;

import java.util.List;

/**
 * One page of a paged list; the rows are in records.
 */
public class ListBean<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
