/*
 * Lets a layout that only implements measure also answer intrinsic size queries. Each default
 * method wraps every child of every group in an IntrinsicRequest that names the min or max size
 * along one axis, and it keeps the group structure. It then runs measure with constraints built
 * from the given cross-axis size, under a MeasureScopeWrapper carrying the scope's layout
 * direction, and reads back the width or height of the result. The four defaults differ only in
 * size kind, axis and which dimension they read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * measureRequests is a list of lists, with one inner list per group of children.
     */
    MeasureResult measure(LayoutMeasure layoutMeasure, List measureRequests, long constraints);

    default int minIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        // The outer list must be an ArrayList and each element a List, or the casts throw
        // ClassCastException; an empty outer list still calls measure, with no groups.
        ArrayList measurableList = (ArrayList) measurables;
        ArrayList childOrderIntrinsics = new ArrayList<>(measurableList.size());
        int countChildren = measurableList.size();
        // Example: groups of 3 and 1 children produce two inner lists holding 3 and 1 requests, in
        // the same order.
        for (int index = 0; index < countChildren; index++) {
            List children = (List) measurableList.get(index);
            ArrayList resultList = new ArrayList<>(children.size());
            int childCount = children.size();
            for (int i = 0; i < childCount; i++) {
                Measurable child = (Measurable) children.get(i);
                resultList.add(new IntrinsicRequest(child, IntrinsicSize.Min, IntrinsicDimension.Width, 0));
            }
            childOrderIntrinsics.add(resultList);
        }
        // The given height goes into the constraints, so measure sees it while the width is worked
        // out.
        long constraints = Constraints.create(0, 0, 0, height, 7);
        return measure(new MeasureScopeWrapper(scope, scope.getLayoutDirection()), childOrderIntrinsics, constraints).getWidth();
    }

    default int maxIntrinsicWidth(MeasureScope measureScope, List measurables, int height) {
        ArrayList measurableList = (ArrayList) measurables;
        ArrayList childOrderIntrinsics = new ArrayList<>(measurableList.size());
        int countChildren = measurableList.size();
        for (int index = 0; index < countChildren; index++) {
            List children = (List) measurableList.get(index);
            ArrayList resultList = new ArrayList<>(children.size());
            int childCount = children.size();
            for (int i = 0; i < childCount; i++) {
                Measurable child = (Measurable) children.get(i);
                // Same as the minimum-width path, except that the requests ask for the maximum
                // size.
                resultList.add(new IntrinsicRequest(child, IntrinsicSize.Max, IntrinsicDimension.Width, 0));
            }
            childOrderIntrinsics.add(resultList);
        }
        long constraints = Constraints.create(0, 0, 0, height, 7);
        return measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()), childOrderIntrinsics, constraints).getWidth();
    }

    default int minIntrinsicHeight(MeasureScope measureScope, List measurables, int width) {
        ArrayList measurableList = (ArrayList) measurables;
        ArrayList childOrderIntrinsics = new ArrayList<>(measurableList.size());
        int countChildren = measurableList.size();
        for (int index = 0; index < countChildren; index++) {
            List children = (List) measurableList.get(index);
            ArrayList resultList = new ArrayList<>(children.size());
            int childCount = children.size();
            for (int i = 0; i < childCount; i++) {
                Measurable child = (Measurable) children.get(i);
                resultList.add(new IntrinsicRequest(child, IntrinsicSize.Min, IntrinsicDimension.Height, 0));
            }
            childOrderIntrinsics.add(resultList);
        }
        // For height queries the given width goes into the constraints, and the height of the
        // result is returned.
        long constraints = Constraints.create(0, width, 0, 0, 13);
        return measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()), childOrderIntrinsics, constraints).getHeight();
    }

    default int maxIntrinsicHeight(MeasureScope measureScope, List measurables, int width) {
        ArrayList measurableList = (ArrayList) measurables;
        ArrayList childOrderIntrinsics = new ArrayList<>(measurableList.size());
        int countChildren = measurableList.size();
        for (int index = 0; index < countChildren; index++) {
            List children = (List) measurableList.get(index);
            ArrayList resultList = new ArrayList<>(children.size());
            int childCount = children.size();
            for (int i = 0; i < childCount; i++) {
                Measurable child = (Measurable) children.get(i);
                resultList.add(new IntrinsicRequest(child, IntrinsicSize.Max, IntrinsicDimension.Height, 0));
            }
            childOrderIntrinsics.add(resultList);
        }
        long constraints = Constraints.create(0, width, 0, 0, 13);
        return measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()), childOrderIntrinsics, constraints).getHeight();
    }
}
