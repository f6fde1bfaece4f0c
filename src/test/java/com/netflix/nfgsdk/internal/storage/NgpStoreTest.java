/*
 * Robolectric tests of the NgpStoreApi that a NetflixPlatform hands out: two AppStore providers
 * are installed as other apps' stores, and the tests watch their maps. A save must land in the
 * providers as JSON under "ngpssostore", and reading it back must return the blob. A read is
 * driven through await, whose validator accepts only one writer package. Rejected blobs are
 * skipped, and a package listed in the "excluded_packages" preference is not consulted at all.
 */
package com.netflix.nfgsdk.internal.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.TestClientContext;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NgpStoreTest {
    /** Another app's store: one value per key. */
    public static final class AppStore extends ContentProvider {
        /**
         * The test thread polls and reads this map while saves arrive through update, so it is a
         * concurrent map; like any ConcurrentHashMap it refuses null values, so an update carrying
         * a null value throws.
         */
        final Map<String, String> values = new ConcurrentHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers any query with one row holding one cell per projected name, looked up as a
            // key; the uri, selection and sort order are ignored. For example, projection
            // ["ngplogoutstore"] yields the stored JSON, or a null cell when the key is absent.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = values.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues contentValues, String selection, String[] args) {
            // Each key's string value replaces any earlier one; 1 is returned whatever the number
            // of keys written.
            for (String key : contentValues.keySet()) {
                values.put(key, contentValues.getAsString(key));
            }
            return 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues contentValues) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private AppStore storeA;
    private AppStore storeB;
    private NgpStoreApi store;

    /**
     * Registers a provider whose authority and package are both packageName, with an intent filter
     * for the discover action. A lookup of providers by that action therefore finds both test
     * stores. The live instance is returned so that tests can read its map directly.
     */
    private static AppStore install(String packageName) {
        ProviderInfo info = new ProviderInfo();
        info.authority = packageName;
        info.packageName = packageName;
        info.name = AppStore.class.getName();
        // create(info) attaches the instance to its authority, so resolver calls for that
        // authority reach this very object and its map.
        AppStore provider = Robolectric.buildContentProvider(AppStore.class).create(info).get();
        ComponentName component = new ComponentName(packageName, info.name);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForProvider(component, new IntentFilter("com.netflix.android.action.ngpdiscover"));
        return provider;
    }

    @Before
    public void setUp() {
        storeA = install("com.example.a");
        storeB = install("com.example.b");
        // A platform built with only a ConfigurationAgent; the store under test is taken from it
        // through the chain below.
        NetflixPlatform platform = new NetflixPlatform(null, Collections.singletonList(
                new ConfigurationAgent(new TestClientContext(), new String[0])));
        store = platform.valueOf().AuthFailureError();
    }

    /**
     * Turns the callback-style read into a blocking call. The validator accepts a blob only when
     * writer(blob) equals acceptedWriter. The test fails if no answer comes within 5 s, and
     * whatever blob the store delivered, null included, is returned.
     */
    private static <T> T await(java.util.function.Consumer<NgpStoreApi.values<T>> read, String acceptedWriter,
                               java.util.function.Function<T, String> writer) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        read.accept(new NgpStoreApi.values<T>() {
            @Override
            public boolean isResponseValid(T blob) {
                return acceptedWriter.equals(writer.apply(blob));
            }

            @Override
            public void onNgpStoreReadDone(T blob) {
                result.set(blob);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void aSavedSsoBlobReachesEveryAppsStoreAndReadsBack() throws Exception {
        store.saveSsoStore(new NgpStoreApi.NgpSsoStoreBlob("sso-1", "com.example.game"));
        // The save is not awaited, so the loop polls for up to 5 s until both stores hold a value
        // before asserting on the JSON.
        long end = System.currentTimeMillis() + 5000;
        while ((storeA.values.isEmpty() || storeB.values.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("{\"ssoToken\":\"sso-1\",\"writer\":\"com.example.game\"}", storeB.values.get("ngpssostore"));

        NgpStoreApi.NgpSsoStoreBlob read = await(store::readSsoStore, "com.example.game", blob -> blob.writer);
        assertEquals("sso-1", read.ssoToken);
    }

    @Test
    public void aReadSkipsRejectedBlobsAndExcludedApps() throws Exception {
        storeA.values.put("ngplogoutstore", "{\"writer\":\"com.example.a\",\"timestamp\":1}");
        storeB.values.put("ngplogoutstore", "{\"writer\":\"com.example.b\",\"timestamp\":2}");
        // Only writer b is accepted, so A's blob (timestamp 1) is rejected and the read goes on to
        // B's, giving 2.
        assertEquals(2, await(store::readLogoutStore, "com.example.b", (NgpStoreApi.LogoutStoreBlob blob) -> blob.writer).timestamp);

        // commit writes synchronously, so the exclusion is in place before the next read. With b
        // excluded, only A's blob remains, which the validator rejects, and the read yields null.
        RuntimeEnvironment.getApplication().getSharedPreferences("nf_configuration", Context.MODE_PRIVATE).edit()
                .putStringSet("excluded_packages", Collections.singleton("com.example.b")).commit();
        assertNull(await(store::readLogoutStore, "com.example.b", (NgpStoreApi.LogoutStoreBlob blob) -> blob.writer));
    }
}
