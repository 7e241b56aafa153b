/*
 * Compose screens for the clinic app, each laid out in a shared scrolling column and reading the
 * fixed service lists. Screens never navigate or dial themselves; they call the callbacks their
 * host passes, sending a service id to open that service expanded or a service title to preselect
 * it on the contact form. Local state lives in remember: which service card is expanded, which
 * exercise session is open, and the contact form fields, whose name and phone are checked before
 * ActionHelper hands the enquiry to a mail app.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.R
import com.example.model.ActionHelper
import com.example.model.clinicServices
import com.example.model.whyChooseItems
import com.example.ui.components.CallButton
import com.example.ui.components.ExerciseSessionDialog
import com.example.ui.theme.LimeLight
import com.example.ui.theme.TealDark

/**
 * Padding comes after verticalScroll, so the 16 dp inset scrolls with the content rather than
 * framing it, and every child is separated by a 12 dp gap.
 */
@Composable
private fun ScreenColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content
    )
}

@Composable
private fun Heading(text: String) {
    Text(text, color = TealDark, fontSize = 22.sp, fontWeight = FontWeight.Bold)
}

/**
 * Cards and their Enquire buttons pass different keys: a card tap sends the service id, for
 * example sports, while the button sends the title, which ContactScreen matches against its chips.
 */
@Composable
fun HomeScreen(onNavigateToService: (String) -> Unit, onNavigateToContact: (String) -> Unit, onCall: () -> Unit) {
    ScreenColumn {
        Image(
            painterResource(R.drawable.img_hero_clinic),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(160.dp),
            contentScale = ContentScale.Crop
        )
        Heading("Welcome to our clinic")
        CallButton(onCall)
        clinicServices.forEach { service ->
            Card(onClick = { onNavigateToService(service.id) }, modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(service.title, fontWeight = FontWeight.Bold)
                    Text(service.shortDesc)
                    OutlinedButton(onClick = { onNavigateToContact(service.title) }) { Text("Enquire") }
                }
            }
        }
        Heading("Why choose us")
        whyChooseItems.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                val icon = when (item.iconKey) {
                    "team" -> Icons.Default.Person
                    "time" -> Icons.Default.DateRange
                    "heart" -> Icons.Default.Favorite
                    else -> Icons.Default.Star
                }
                Icon(icon, contentDescription = null, tint = TealDark)
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(item.title, fontWeight = FontWeight.Bold)
                    Text(item.description)
                }
            }
        }
    }
}

/**
 * Only forwards taps to its callbacks and holds no state.
 */
@Composable
fun AboutScreen(onNavigateToServices: () -> Unit, onNavigateToContact: () -> Unit, onCall: () -> Unit) {
    ScreenColumn {
        Heading("About us")
        Text("A local physiotherapy clinic helping you recover and stay active.")
        Button(onClick = onNavigateToServices) { Text("Our services") }
        OutlinedButton(onClick = onNavigateToContact) { Text("Contact us") }
        CallButton(onCall)
    }
}

@Composable
fun ServicesScreen(initialExpandedServiceId: String?, onNavigateToContact: (String) -> Unit, onCall: () -> Unit) {
    // The initial id seeds the state only on first composition, since remember has no key; a later
    // change of the argument leaves the current expansion alone. Holding a single id means at most
    // one card is open.
    var expandedId by remember { mutableStateOf(initialExpandedServiceId) }
    ScreenColumn {
        Heading("Services we offer")
        clinicServices.forEach { service ->
            val expanded = expandedId == service.id
            // Tapping the open card sets null and closes it; tapping another card replaces the id,
            // so the previous one collapses. Cards marked isAltColor use the lime container
            // colour.
            Card(
                onClick = { expandedId = if (expanded) null else service.id },
                modifier = Modifier.fillMaxWidth(),
                colors = if (service.isAltColor) CardDefaults.cardColors(containerColor = LimeLight) else CardDefaults.cardColors()
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(service.title, fontWeight = FontWeight.Bold)
                    Text(service.shortDesc)
                    if (expanded) {
                        Text(service.fullDesc)
                        Text("Ideal for: " + service.idealFor)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = { onNavigateToContact(service.title) }) { Text("Enquire") }
                            CallButton(onCall)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ProgrammesScreen(onNavigateToContact: () -> Unit, onCall: () -> Unit) {
    // Holds the chosen exercise name and its length in seconds; null means no session dialog.
    var session by remember { mutableStateOf<Pair<String, Int>?>(null) }
    ScreenColumn {
        Heading("Digital Exercise Programme")
        Text("Short guided sessions to do at home.")
        // Each pair reads as a label such as Knee bends (30 s), and Start stores the whole pair as
        // the session.
        listOf("Knee bends" to 30, "Shoulder rolls" to 45, "Calf raises" to 60).forEach { exercise ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${exercise.first} (${exercise.second} s)", modifier = Modifier.weight(1f))
                OutlinedButton(onClick = { session = exercise }) { Text("Start") }
            }
        }
        Button(onClick = onNavigateToContact) { Text("Join the programme") }
        CallButton(onCall)
    }
    // Shown only while a session is set; its dismiss callback clears the session, which removes
    // the dialog on the next recomposition.
    session?.let { (name, seconds) -> ExerciseSessionDialog(name, seconds) { session = null } }
}

@Composable
fun ContactScreen(preselectedService: String?) {
    // Read here because the button's click handler, which starts the mail intent, cannot read
    // composition locals itself.
    val context = LocalContext.current
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // Keyed on the preselected title, so arriving with a different service resets the chip choice,
    // while the other fields are not reset by that key. A title that matches no service becomes
    // null: Physiotherapy selects its chip, but an unknown title selects none and the subject
    // reads Enquiry: General.
    var service by remember(preselectedService) {
        mutableStateOf(preselectedService?.takeIf { title -> clinicServices.any { it.title == title } })
    }
    var showError by remember { mutableStateOf(false) }
    ScreenColumn {
        Heading("Send an enquiry")
        OutlinedTextField(name, { name = it }, label = { Text("Name") })
        OutlinedTextField(phone, { phone = it }, label = { Text("Phone") })
        // Tapping a chip always selects it; tapping the selected chip again leaves it selected, so
        // the choice can change but never be cleared.
        clinicServices.forEach { item ->
            FilterChip(selected = service == item.title, onClick = { service = item.title }, label = { Text(item.title) })
        }
        OutlinedTextField(message, { message = it }, label = { Text("Message") })
        if (showError) Text("Name and phone are required.", color = Color.Red)
        // showError is recomputed on every press, so a later valid press hides the message; a
        // whitespace-only name or phone counts as blank, while an empty message is allowed.
        Button(onClick = {
            showError = name.isBlank() || phone.isBlank()
            if (!showError) ActionHelper.sendEnquiry(context, service, name, phone, message)
        }) { Text("Send enquiry") }
    }
}
