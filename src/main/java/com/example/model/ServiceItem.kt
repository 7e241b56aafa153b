/*
 * Immutable service record: an identifier, four text fields and a flag defaulting to false.
 */
package com.example.model

data class ServiceItem(
    val id: String,
    val title: String,
    val shortDesc: String,
    val fullDesc: String,
    val idealFor: String,
    val isAltColor: Boolean = false
)
