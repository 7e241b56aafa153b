/*
 * Fixed, fully opaque ARGB colours imported by the UI code.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val TealDark = Color(0xFF0B4F4A)
val LimeLight = Color(0xFFE6F4C8)
val LimeDark = Color(0xFF3B5E0F)
val MutedSlate = Color(0xFF64748B)
