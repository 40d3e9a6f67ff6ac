/*
 * Checks the static base URLs in AppUrlManager and URLUtil. It checks them first against the
 * manifest's addresses, then after a ConfigInfo override is saved, both at once and after the
 * start-up steps are run again. Finally, a login goes through a rebuilt TtApi to show that
 * requests reach the overridden address. restoreSettings in the finally block puts the JVM-wide
 * fields back, so later tests see the manifest's addresses.
 */
package com.talnobex.evcharge.core;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ConfigManager;
import com.talnobex.evcharge.util.ConfigUtil;
import com.talnobex.evcharge.util.URLUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The manifest's meta-data and a saved config_info override set both clients' addresses. */
public class SettingsTest extends CoreTestBase {

    @Test
    public void manifestMetaDataReachTheClientsBaseUrls() {
        assertEquals(server.apiUrl(), AppUrlManager.apiUrl);
        assertEquals(server.apiUrl(), AppUrlManager.defaultApiUrl);
        assertEquals(server.apiUrl(), URLUtil.SERVER);
        assertEquals(server.apiUrl(), URLUtil.CONF_SERVER);
        // The page, socket and download addresses use the fixed ports 4380 and 4381, the same
        // ports config() writes for the override.
        assertEquals("http://127.0.0.1:4380/html/", AppUrlManager.staticUrl);
        assertEquals("wss://127.0.0.1:4381/ws", URLUtil.WS_PILEINFO_URL);
        assertEquals("http://127.0.0.1:4380/download/", URLUtil.DOWNLOAD_URL);
    }

    @Test
    public void savedOverrideChangesTheBaseUrlsNowAndAtTheNextStart() {
        TTApplication app = TTApplication.getInstance();
        String overridden = "http://localhost:4380/evcharge-as2.0/api/";
        try {
            // Saving alone updates the live fields: right after the save, apiUrl and staticUrl
            // already carry localhost from the saved config.
            ConfigManager.saveConfigInfo(app, config("localhost", "4380"));
            assertEquals(overridden, AppUrlManager.apiUrl);
            assertEquals("http://localhost:4380/html/", AppUrlManager.staticUrl);

            // the next start (a new process: the fields hold their declared values) reads the saved
            // override before the clients are built, and still takes the other settings from the manifest
            ConfigManager.applyManifestConfig();
            ConfigUtil.initParam();
            // Blanking both download fields lets the checks below show that the restart fills them
            // again from the manifest, not that they kept their old values.
            AppUrlManager.apkDownloadUrl = "";
            URLUtil.DOWNLOAD_URL = "";
            // With the flag set to false, ensureInitialized sets the URLs up anew; the assertions
            // after it confirm the saved override was read.
            app.setInitUrl(false);
            app.ensureInitialized();
            assertEquals(overridden, AppUrlManager.apiUrl);
            assertEquals(overridden, URLUtil.SERVER);
            // The socket address takes its host and port (4381) from the override, while the
            // download address still comes from the manifest.
            assertEquals("http://localhost:4381/ws", URLUtil.WS_PILEINFO_URL);
            assertEquals("http://127.0.0.1:4380/download/", URLUtil.DOWNLOAD_URL);
            assertEquals("http://127.0.0.1:4380/download/", AppUrlManager.apkDownloadUrl);

            // Dropping the cached instance makes getInstance build a new client on the current
            // apiUrl, so a result of "0" on tag 41 shows the login reached the overridden server.
            TtApi.setInstance(null);
            TtApi.getInstance().login(disposable, "13800000000", "123456", "", app.getImei(), app, 41);
            assertEquals("0", reply(LoginInfoResp.class, 41).getResult());
        } finally {
            restoreSettings();
        }
    }
}
