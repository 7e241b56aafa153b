/*
 * Immutable record pairing a title and a description with an icon key string.
 */
package com.example.model

data class WhyChooseItem(
    val title: String,
    val description: String,
    val iconKey: String
)
