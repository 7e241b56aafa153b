package com.example.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.LimeDark
import com.example.ui.theme.LimeLight
import com.example.ui.theme.MutedSlate
import com.example.ui.theme.TealDark

/**
 * The RowScope receiver means this can only be called inside row content, such as a button's.
 */
@Composable
private fun RowScope.CallButtonContent() {
    // No description here, because the Call text beside the icon already gives screen readers the
    // label.
    Icon(Icons.Default.Call, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(6.dp))
    Text("Call", fontSize = 13.sp, fontWeight = FontWeight.Bold)
}

/**
 * The icon stands alone, so this description is what screen readers announce.
 */
@Composable
private fun CloseIconContent() {
    Icon(Icons.Default.Close, contentDescription = "Close", tint = MutedSlate)
}

@Composable
private fun RowScope.ResetButtonContent() {
    Icon(
        Icons.Default.Refresh,
        contentDescription = "Reset",
        modifier = Modifier.size(16.dp),
        tint = TealDark
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text("Reset", color = TealDark, fontSize = 13.sp)
}

/**
 * The receiver means this can only be called inside AnimatedVisibility content.
 */
@Composable
private fun AnimatedVisibilityScope.SessionCompleteContent() {
    // Modifier order matters: the first padding is a 10dp margin above the tinted shape, and the
    // last pads 12dp by 6dp inside it.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LimeLight)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The icon is decorative, since the message text carries the meaning.
        Icon(
            Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LimeDark
        )
        Text(
            "Session complete! Great work.",
            color = LimeDark,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun RowScope.DoneButtonContent() {
    Text("Done", fontWeight = FontWeight.Bold)
}
