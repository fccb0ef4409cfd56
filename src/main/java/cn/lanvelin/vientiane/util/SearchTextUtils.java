/*
 * Callers set the extractor, the listeners and the source list, then call search. Each call
 * rebuilds the hit list from scratch and reports it through DataLoadListener before reporting the
 * first hit through ItemPositionListener.
 */
package cn.lanvelin.vientiane.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a list held on the screen by text: the items whose text (as the extractor reads it)
 * contains the keyword are loaded, and the first of them is reported with its place in the list.
 * An empty keyword loads the whole list again.
 */
public class SearchTextUtils<T> {

    public interface TextExtractor<T> {
        String getText(T data, int position);
    }

    public interface ItemPositionListener<T> {
        void onItemPosition(T item, int position);
    }

    public interface DataLoadListener<T> {
        void onDataLoaded(ArrayList<T> response);
    }

    private List<T> sourceList = new ArrayList<>();
    private TextExtractor<T> textExtractor;
    private ItemPositionListener<T> itemPositionListener;
    private DataLoadListener<T> dataLoadListener;

    public void setTextExtractor(TextExtractor<T> textExtractor) {
        this.textExtractor = textExtractor;
    }

    public void setItemPositionListener(ItemPositionListener<T> itemPositionListener) {
        this.itemPositionListener = itemPositionListener;
    }

    public void setDataLoadListener(DataLoadListener<T> dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    public void setSourceList(List<T> sourceList) {
        // The list is kept by reference, so later changes to the caller's list show up in the next
        // search; null becomes an empty list.
        this.sourceList = sourceList == null ? new ArrayList<T>() : sourceList;
    }

    public void search(String keyword) {
        ArrayList<T> hits = new ArrayList<>();
        int first = -1;
        for (int i = 0; i < sourceList.size(); i++) {
            // Without an extractor every text is null, so only an empty keyword matches.
            String text = textExtractor == null ? null : textExtractor.getText(sourceList.get(i), i);
            // Matching is a case-sensitive substring test. Example: apple, banana, grape with
            // keyword "ap" loads apple and grape and reports apple at 0.
            if (StringUtils.isEmpty(keyword) || (text != null && text.contains(keyword))) {
                if (first < 0) first = i;
                hits.add(sourceList.get(i));
            }
        }
        if (dataLoadListener != null) {
            // Called even with no hits, so the screen receives an empty list.
            dataLoadListener.onDataLoaded(hits);
        }
        if (first >= 0 && itemPositionListener != null) {
            // The position is the index in the source list, not in hits; nothing is reported when
            // no item matched.
            itemPositionListener.onItemPosition(sourceList.get(first), first);
        }
    }
}
