/*
 * Answers getSlotIds with the list of slot ids beside an int status.
 */
package com.netflix.unity.api.cloudsave;

import java.util.List;

public interface GetSlotIdsCallback {
    void onResult(int status, List<String> slotIds);
}
