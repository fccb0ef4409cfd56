/*
 * Null-tolerant helpers over collections: an emptiness test that treats null as empty, which the
 * other three methods use as a guard before intersecting two collections or checking list
 * membership.
 */
package cn.lanvelin.vientiane.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isCollectionEmpty(Collection collection) {
        return (collection==null) || collection.isEmpty();
    }

    public static <T> List<T> intersect(Collection<T> aCollection,Collection<T> bCollection ) {
        // A null or empty input on either side returns null rather than an empty list. Order and
        // duplicates follow aCollection, e.g. [1,1,2] intersected with [1] gives [1,1].
        if(isCollectionEmpty(aCollection)||isCollectionEmpty(bCollection)){
            return null;
        }
        List<T> result = new ArrayList<>();
        for(T item : aCollection){
            if(bCollection.contains(item)){
                result.add(item);
            }
        }
        return result;
    }

    public static <T> boolean containsItem(List<T> list,T item){
        if(isCollectionEmpty(list)){
            return false;
        }
        return list.contains(item);
    }

    public static <T> boolean containsAllItems(List<T> list,List<T> items){
        // A null or empty list returns false even when items is empty, before containsAll is ever
        // reached.
        if(isCollectionEmpty(list)){
            return false;
        }
        return list.containsAll(items);
    }
}
