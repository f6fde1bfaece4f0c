package com.netflix.nfgsdk.internal.storage;

/**
 * The store that the installed apps share through their content providers
 * (content://&lt;package&gt;/ngp/ngpstore). Reads and writes run off the calling thread; a read
 * hands its callback the first blob that the callback accepts, or null.
 */
public interface NgpStoreApi {

    void readDeviceIdStore(values<NgpDeviceIdStoreBlob> callback);

    void saveDeviceIdStore(NgpDeviceIdStoreBlob blob);

    void readSsoStore(values<NgpSsoStoreBlob> callback);

    void saveSsoStore(NgpSsoStoreBlob blob);

    void readLogoutStore(values<LogoutStoreBlob> callback);

    /** Callback of a read. */
    interface values<T> {
        /** True when this app may use the blob read from one app's store. */
        boolean isResponseValid(T blob);

        /** The first accepted blob, or null when no store held one. */
        void onNgpStoreReadDone(T blob);
    }

    /** The device id token, with the package that wrote it. */
    final class NgpDeviceIdStoreBlob {
        public String deviceIdToken;
        public String writer;

        public NgpDeviceIdStoreBlob(String deviceIdToken, String writer) {
            this.deviceIdToken = deviceIdToken;
            this.writer = writer;
        }
    }

    /** The single-sign-on token, with the package that wrote it. */
    final class NgpSsoStoreBlob {
        public String ssoToken;
        public String writer;

        public NgpSsoStoreBlob(String ssoToken, String writer) {
            this.ssoToken = ssoToken;
            this.writer = writer;
        }
    }

    /** A logout that another app recorded: its package and when. */
    final class LogoutStoreBlob {
        public String writer;
        public long timestamp;
    }
}
