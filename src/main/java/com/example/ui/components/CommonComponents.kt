/*
 * Shared Compose building blocks: an app header, a plain and a pulsing call button, and a dialog
 * that counts down an exercise session. Private helpers supply the inner content of buttons and
 * banners, so the public composables only arrange the layout. The dialog keeps two pieces of
 * state: the seconds remaining and a run counter whose changes restart the countdown coroutine.
 * Dismissal is left to the caller through onDismiss, so the dialog stays on screen until the
 * caller stops composing it.
 */
package com.example.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

import com.example.R
import com.example.ui.theme.LimeDark
import com.example.ui.theme.LimeLight
import com.example.ui.theme.MutedSlate
import com.example.ui.theme.TealDark

/**
 * The RowScope receiver lets this content sit directly inside a Button's row; the icon has no
 * description because the "Call" text already labels it.
 */
@Composable
private fun RowScope.CallButtonContent() {
    Icon(Icons.Default.Call, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(6.dp))
    Text("Call", fontSize = 13.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun CloseIconContent() {
    Icon(Icons.Default.Close, contentDescription = "Close", tint = MutedSlate)
}

/**
 * Used as the content of the dialog's Reset TextButton, tinted to match the countdown text.
 */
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
 * The AnimatedVisibilityScope receiver means this can only be called from AnimatedVisibility
 * content, as the dialog's completion banner does.
 */
@Composable
private fun AnimatedVisibilityScope.SessionCompleteContent() {
    // Modifier order matters: the top padding comes before clip and background, so that gap stays
    // untinted, while the later padding adds space inside the lime pill.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LimeLight)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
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

/** App header: icon, the app's name and a Call button. */
@Composable
fun PDAHeader(onCall: () -> Unit) {
    // White full-width bar with the icon, the app name and the call button laid out left to right.
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.ic_app_icon), contentDescription = null, modifier = Modifier.size(36.dp))
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the name all the leftover width, which pushes the call button to the
        // right edge.
        Text(
            stringResource(R.string.app_name),
            modifier = Modifier.weight(1f),
            color = TealDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        CallButton(onCall)
    }
}

@Composable
fun CallButton(onCall: () -> Unit) {
    Button(onClick = onCall, colors = ButtonDefaults.buttonColors(containerColor = TealDark)) {
        CallButtonContent()
    }
}

@Composable
fun PulsingCallButton(onCall: () -> Unit) {
    // Scale runs from 1 to 1.12 over 800 ms, then back in reverse, so one full pulse takes 1600 ms
    // and repeats for as long as the button is composed.
    val scale by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 1f,
        targetValue = 1.12f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "pulseScale"
    )
    // Modifier.scale only changes drawing, so the pulse doesn't shift neighbouring layout.
    FloatingActionButton(
        onClick = onCall,
        modifier = Modifier.scale(scale),
        containerColor = TealDark,
        contentColor = Color.White
    ) {
        Icon(Icons.Default.Call, contentDescription = "Call")
    }
}

/** Counts down once a second from [seconds] as soon as it opens; Reset starts again. */
@Composable
fun ExerciseSessionDialog(exerciseName: String, seconds: Int, onDismiss: () -> Unit) {
    // remember keeps the countdown across recompositions; seconds only sets its first value.
    var secondsLeft by remember { mutableIntStateOf(seconds) }
    // Serves only as the restart key for the effect below; each Reset tap increments it.
    var runs by remember { mutableIntStateOf(0) }
    // Changing runs cancels the running coroutine mid-delay and launches a new one. For example,
    // with seconds = 30, after 12 ticks secondsLeft is 18; Reset sets runs to 1 and the count
    // restarts from 30.
    LaunchedEffect(runs) {
        secondsLeft = seconds
        // When seconds is 0, the loop is skipped and the completion banner shows at once.
        while (secondsLeft > 0) {
            delay(1000)
            secondsLeft--
        }
    }
    // onDismissRequest fires on a back press or an outside tap, and it only notifies the caller;
    // it does not hide the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(exerciseName, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss) { CloseIconContent() }
            }
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                // Shown as minutes and zero-padded seconds: 75 gives "1:15" and 5 gives "0:05".
                Text("%d:%02d".format(secondsLeft / 60, secondsLeft % 60), fontSize = 36.sp, color = TealDark)
                // The banner appears only once the count reaches exactly zero, and it hides again
                // when Reset restores the count.
                AnimatedVisibility(visible = secondsLeft == 0) { SessionCompleteContent() }
            }
        },
        dismissButton = { TextButton(onClick = { runs++ }) { ResetButtonContent() } },
        confirmButton = {
            Button(onClick = onDismiss, colors = ButtonDefaults.buttonColors(containerColor = TealDark)) {
                DoneButtonContent()
            }
        }
    )
}
