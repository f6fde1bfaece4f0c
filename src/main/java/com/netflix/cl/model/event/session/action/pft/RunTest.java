/*
 * Session event for one performance-test run, typed ["Session", "RunTest"]. It gets its sessionId
 * from Logger.startSession and adds the test, run, scenario, build and device details.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session of one performance-test run.
 */
public class RunTest extends Session {
    private final String testId;
    private final String testName;
    private final RunType runType;
    private final String runId;
    private final String scenario;
    private final String buildId;
    private final String deviceId;

    /**
     * The id stays null here; Logger.startSession sets it before the event is logged.
     */
    public RunTest(String testId, String testName, RunType runType, String runId, String scenario, String buildId, String deviceId) {
        addContextType("RunTest");
        this.testId = testId;
        this.testName = testName;
        this.runType = runType;
        this.runId = runId;
        this.scenario = scenario;
        this.buildId = buildId;
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Session's JSON already holds the type array and, once the id is set, sessionId.
        JSONObject json = super.toJSONObject();
        // The six strings go through addStringToJson, while the RunType enum goes through
        // addObjectToJson.
        ExtCLUtils.addStringToJson(json, "testId", testId);
        ExtCLUtils.addStringToJson(json, "testName", testName);
        ExtCLUtils.addObjectToJson(json, "runType", runType);
        ExtCLUtils.addStringToJson(json, "runId", runId);
        ExtCLUtils.addStringToJson(json, "scenario", scenario);
        ExtCLUtils.addStringToJson(json, "buildId", buildId);
        ExtCLUtils.addStringToJson(json, "deviceId", deviceId);
        return json;
    }
}
