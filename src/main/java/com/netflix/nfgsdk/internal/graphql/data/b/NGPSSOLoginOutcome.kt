/*
 * Describes the NGPSSOLoginOutcome union, whose result is either SSOLoginSuccess or
 * NGPSSOLoginFailure.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPSSOLoginOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPSSOLoginOutcome",
        SSOLoginSuccess.type, NGPSSOLoginFailure.type
    )
  }
}
