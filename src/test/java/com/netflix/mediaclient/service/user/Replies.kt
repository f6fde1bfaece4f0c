/*
 * Canned GraphQL-style JSON answers that tests queue on FakeMsl under request names. LOGIN_OK,
 * SSO_OK and REFRESH_OK all embed the same account, so each of those flows yields the same two
 * profiles.
 */
package com.netflix.mediaclient.service.user

/** Server replies of the user requests. */
object Replies {
    /**
     * Holds two profiles. OWN is the owner: unlocked, with an avatar and no public identity. KID
     * is PIN-locked, speaks en, and has the handle bo#7 with a handle configuration.
     */
    const val ACCOUNT = """{"__typename":"Account","ownerGuid":"OWN","profiles":[
      {"__typename":"Profile","guid":"OWN","userId":"U0","name":"Ann","isAccountOwner":true,"isKids":false,"isPinLocked":false,
       "primaryLanguage":"fr-CA","avatar":{"url":"http://a/0.png"},"publicIdentity":null,"publicIdentityConfiguration":null},
      {"__typename":"Profile","guid":"KID","userId":"U1","name":"Bo","isAccountOwner":false,"isKids":true,"isPinLocked":true,
       "primaryLanguage":"en","avatar":null,"publicIdentity":{"handle":{"fullHandle":"bo#7"}},
       "publicIdentityConfiguration":{"__typename":"UPIConfiguration","handleConfiguration":{"__typename":"UPIHandleConfiguration",
       "handleMinLength":3,"handleMaxLength":16,"handlePattern":"[a-z]+","isHandleRequired":true}}}]}"""
    const val LOGIN_OK = """{"data":{"ngpLogin":{"__typename":"LoginSuccess","account":$ACCOUNT}}}"""
    const val SSO_OK = """{"data":{"ngpSSOLogin":{"__typename":"NGPSSOLoginSuccess","account":$ACCOUNT}}}"""
    const val REFRESH_OK = """{"data":{"account":$ACCOUNT}}"""
    const val CONFIG = """{"data":{"ngpLoginConfiguration":{"flowKey":"f","recaptchaConfiguration":{"siteKey":"site","timeoutMs":2500},
      "userLoginId":{"minLength":3,"maxLength":50,"validationPattern":".+"},"customerSupport":{"phoneNumber":"123"}},
      "countries":[{"phoneCodePrefix":"+1","code":"US","name":{"value":"United States"}}]}}"""
    /**
     * All IDs and the token derive from the GUID. For KID this gives GAT-KID, GP-KID, L-KID and
     * UC-KID, which the tests read back.
     */
    fun switchOk(guid: String) = """{"data":{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchSuccess","accessToken":{"token":"GAT-$guid"},
      "ngpProfile":{"id":"GP-$guid","loggingId":"L-$guid"},"ngpAuthenticatedUser":{"id":"UC-$guid"}}}}"""
}
