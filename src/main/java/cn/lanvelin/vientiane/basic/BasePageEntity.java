/*
 * Holds one page of a paged result: page number and size, total count, first/last page flags and
 * the items of that page, typed by T. It has no logic of its own. Every value is set from outside
 * and none is checked against another, so callers must not assume total, pageNum and the flags
 * agree.
 */
package cn.lanvelin.vientiane.basic;

import java.util.List;

/**
 * 分页数据：pageNum、pageSize、total、isFirstPage、isLastPage 与当前页的 resultData
 */
public class BasePageEntity<T> {

    private int pageNum;
    private int pageSize;
    private long total;
    private boolean isFirstPage;
    private boolean isLastPage;
    private List<T> resultData;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.isFirstPage = firstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.isLastPage = lastPage;
    }

    public List<T> getResultData() {
        return resultData;
    }

    public void setResultData(List<T> resultData) {
        this.resultData = resultData;
    }
}
