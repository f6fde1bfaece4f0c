/*
 * Holds an alert's optional title, message, error code and two actions. Each text part pairs its
 * __typename with ResourceLocationType data, and each action holds only an optional label.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AlertFields(
  val title: Title?,
  val message: Message?,
  val errorCode: String?,
  val dismissAction: DismissAction?,
  val secondaryAction: SecondaryAction?,
) : Fragment.Data {
  data class Title(
    val __typename: String,
    val localizedStringFields: ResourceLocationType,
  )

  data class Message(
    val __typename: String,
    val localizedStringFields: ResourceLocationType,
  )

  data class DismissAction(
    val label: Label?,
  )

  data class SecondaryAction(
    val label: Label1?,
  )

  data class Label(
    val __typename: String,
    val localizedStringFields: ResourceLocationType,
  )

  /**
   * Has the same fields as Label but is a separate type, used only by SecondaryAction.
   */
  data class Label1(
    val __typename: String,
    val localizedStringFields: ResourceLocationType,
  )
}
