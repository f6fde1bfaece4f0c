/*
 * Defines the cloud save contract: a game lists, writes, reads and deletes save slots by id, and
 * settles conflicts between slots. No call returns its result; each passes it to a one-method
 * callback. Every result carries a CloudSaveStatus, and the save, read and delete results also
 * hold a ConflictResolution with the local and remote SlotInfo. resolveConflict takes the
 * CloudSaveResolution naming which side to keep.
 */
package com.netflix.android.api.cloudsave;

import java.util.List;

public interface CloudSave {
    void getSlotIds(GetSlotIdsCallback callback);

    void saveSlot(String slotId, SlotInfo slotInfo, SaveSlotCallback callback);

    void readSlot(String slotId, ReadSlotCallback callback);

    void deleteSlot(String slotId, DeleteSlotCallback callback);

    void resolveConflict(String slotId, CloudSaveResolution resolution, ResolveConflictCallback callback);

    interface GetSlotIdsCallback {
        void onResult(GetSlotIdsResult result);
    }

    interface SaveSlotCallback {
        void onResult(SaveSlotResult result);
    }

    interface ReadSlotCallback {
        void onResult(ReadSlotResult result);
    }

    interface DeleteSlotCallback {
        void onResult(DeleteSlotResult result);
    }

    interface ResolveConflictCallback {
        void onResult(ResolveConflictResult result);
    }

    class GetSlotIdsResult {
        public CloudSaveStatus status;
        public List<String> slotIds;
    }

    class SaveSlotResult {
        public CloudSaveStatus status;
        public ConflictResolution conflictResolution;
    }

    class ReadSlotResult {
        public CloudSaveStatus status;
        public SlotInfo slotInfo;
        public ConflictResolution conflictResolution;
    }

    class DeleteSlotResult {
        public CloudSaveStatus status;
        public ConflictResolution conflictResolution;
    }

    class ResolveConflictResult {
        public CloudSaveStatus status;
    }
}
