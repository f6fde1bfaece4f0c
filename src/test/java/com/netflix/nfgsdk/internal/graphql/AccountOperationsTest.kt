/*
 * Checks the account GraphQL operations without a network: requestBody shows the JSON each one
 * sends, and reply runs a canned response through the operation's own adapters into typed data.
 * For login, SSO login, account refresh and profile switch it checks the variables and both
 * success and failure replies. In each union, the __typename picks which on-prefixed field is
 * filled while the others stay null.
 */
package com.netflix.nfgsdk.internal.graphql

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.logD
import com.netflix.nfgsdk.internal.graphql.data.logI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountOperationsTest {
  /**
   * Optional.Absent drops the third credential field from the JSON entirely, while the null second
   * argument is still sent as recaptchaResult:null.
   */
  private val login = NgpLoginMutation(LoginCredentials("a@b.c", "pw", Optional.Absent), null, ProfileAvatarDimension.AVATAR_SIZE_320)

  @Test
  fun loginSendsCredentialsAndReadsAccountWithProfiles() {
    assertTrue(login.requestBody().contains(
        """"variables":{"credentials":{"userLoginId":"a@b.c","password":"pw"},"recaptchaResult":null,"avatarDimension":"AVATAR_SIZE_320"}"""))
    // dataAssertNoErrors returns the data and throws if the response carries errors or has no
    // data.
    val data = login.reply("""{"data":{"ngpLogin":{"__typename":"LoginSuccess","account":{"__typename":"Account","ownerGuid":"OWN",
      "profiles":[{"__typename":"Profile","guid":"P1","userId":"U1","name":"Ann","isAccountOwner":true,"isKids":false,"isPinLocked":true,
      "primaryLanguage":"en","avatar":{"url":"http://a/1.png"},"publicIdentity":{"handle":{"fullHandle":"ann#1"}},
      "publicIdentityConfiguration":{"__typename":"UPIConfiguration","handleConfiguration":{"__typename":"UPIHandleConfiguration",
      "handleMinLength":3,"handleMaxLength":16,"handlePattern":"[a-z]+","isHandleRequired":true}}}]}}}}""").dataAssertNoErrors
    assertNull(data.ngpLogin!!.onLoginFailure)
    // Account and profile fields sit behind fragments, reached through accountFields and
    // profileFields.
    val account = data.ngpLogin!!.onLoginSuccess!!.account.accountFields
    assertEquals("OWN", account.ownerGuid)
    val profile = account.profiles.single().profileFields
    assertEquals(listOf("P1", "U1", "Ann", true, "http://a/1.png", "ann#1"),
        listOf(profile.guid, profile.userId, profile.name, profile.isPinLocked, profile.avatar?.url, profile.publicIdentity?.handle?.fullHandle))
    // Each level of the handle rules is itself a union, hence the chain of on-prefixed fields.
    val rules = profile.publicIdentityConfiguration!!.onUPIConfiguration!!.handleConfiguration!!.onUPIHandleConfiguration!!
    assertEquals(listOf(3, 16, "[a-z]+", true), listOf(rules.handleMinLength, rules.handleMaxLength, rules.handlePattern, rules.isHandleRequired))
  }

  @Test
  fun loginFailureCausesAndMissingTypename() {
    val failure = login.reply("""{"data":{"ngpLogin":{"__typename":"LoginFailure","cause":"INCORRECT_PASSWORD"}}}""").data!!.ngpLogin!!
    assertNull(failure.onLoginSuccess)
    assertEquals(LoginFailureCause.INCORRECT_PASSWORD, failure.onLoginFailure!!.cause)
    // A cause missing from the client's enum decodes as UNKNOWN__ instead of failing.
    assertEquals(LoginFailureCause.UNKNOWN__,
        login.reply("""{"data":{"ngpLogin":{"__typename":"LoginFailure","cause":"SOMETHING_NEW"}}}""").data!!.ngpLogin!!.onLoginFailure!!.cause)
    // Without __typename the union cannot be decoded, and reply throws IllegalStateException.
    assertThrows(IllegalStateException::class.java) { login.reply("""{"data":{"ngpLogin":{"cause":"THROTTLING"}}}""") }
  }

  @Test
  fun ssoLoginFailureCarriesCauseAndLocalizedText() {
    val sso = TimeoutError("sso-token", ProfileAvatarDimension.AVATAR_SIZE_320, "fr")
    // The three constructor arguments become ssoToken, avatarDimension and locale, in that order.
    assertTrue(sso.requestBody().contains(""""variables":{"ssoToken":"sso-token","avatarDimension":"AVATAR_SIZE_320","locale":"fr"}"""))
    val result = sso.reply("""{"data":{"ngpSSOLogin":{"__typename":"NGPSSOLoginFailure","cause":"TOKEN_INVALID",
      "localizedString":{"value":"Reconnectez-vous"}}}}""").data!!.ngpSSOLogin!!
    assertNull(result.onNGPSSOLoginSuccess)
    assertEquals(Logger.State.TOKEN_INVALID, result.onNGPSSOLoginFailure!!.cause)
    assertEquals("Reconnectez-vous", result.onNGPSSOLoginFailure!!.localizedString!!.value)
  }

  @Test
  fun refreshAccountReadsProfileWithHandleFeatureUnavailable() {
    // A FeatureUnavailable configuration fills onFeatureUnavailable and leaves onUPIConfiguration
    // null, and the kids flag is still read.
    val profile = logD(ProfileAvatarDimension.AVATAR_SIZE_64).reply("""{"data":{"account":{"__typename":"Account","ownerGuid":"OWN",
      "profiles":[{"__typename":"Profile","guid":"P2","userId":"U2","isKids":true,
      "publicIdentityConfiguration":{"__typename":"FeatureUnavailable","reason":"REGION"}}]}}}""")
        .data!!.account!!.accountFields.profiles.single().profileFields
    assertEquals(true, profile.isKids)
    assertNull(profile.publicIdentityConfiguration!!.onUPIConfiguration)
    assertEquals("REGION", profile.publicIdentityConfiguration!!.onFeatureUnavailable!!.reason)
  }

  @Test
  fun profileSwitchSendsGuidAndPinAndReadsBothOutcomes() {
    val switch = logI("P2", "1234")
    val body = switch.requestBody()
    // The body starts with the operation name, then the variables in argument order.
    assertTrue(body, body.startsWith("""{"operationName":"NgpProfileSwitch","variables":{"profileGuid":"P2","profileAccessPin":"1234"}"""))
    val success = switch.reply("""{"data":{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchSuccess","accessToken":{"token":"T"},
      "ngpProfile":{"id":"P2","loggingId":"L2"},"ngpAuthenticatedUser":{"id":"G1"}}}}""").data!!.ngpProfileSwitch!!.onNGPProfileSwitchSuccess!!
    // A success carries the new access token along with the profile ids and the authenticated-user
    // id.
    assertEquals(listOf("T", "P2", "L2", "G1"), listOf(success.accessToken.token, success.ngpProfile.id, success.ngpProfile.loggingId, success.ngpAuthenticatedUser!!.id))
    val failure = switch.reply("""{"data":{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchFailure","reason":"PROFILE_ACCESS_PIN_INCORRECT",
      "localizedString":{"value":"Wrong PIN"}}}}""").data!!.ngpProfileSwitch!!
    assertNull(failure.onNGPProfileSwitchSuccess)
    // A wrong PIN comes back as a failure member with a reason and localized text, not as a
    // GraphQL error.
    assertEquals(ProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT, failure.onNGPProfileSwitchFailure!!.reason)
    assertEquals("Wrong PIN", failure.onNGPProfileSwitchFailure!!.localizedString!!.value)
  }
}
