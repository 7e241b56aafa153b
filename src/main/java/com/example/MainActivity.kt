/*
 * Hosts the app's single Compose UI: the activity sets MainAppScreen as its content, which draws a
 * scaffold with a call header, a five-tab bottom bar, a pulsing call button and a cross-faded body
 * showing one screen per tab. All navigation lives in three remembered values owned by
 * MainAppScreen: the current tab plus two optional strings that carry a chosen service into the
 * Services or Contact screen. Screens never switch tabs themselves; they call lambdas defined
 * here, which first store the carried value and then change the tab, so the target screen can read
 * that value when it is composed.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.model.ActionHelper
import com.example.ui.components.PDAHeader
import com.example.ui.components.PulsingCallButton
import com.example.ui.screens.AboutScreen
import com.example.ui.screens.ContactScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.ProgrammesScreen
import com.example.ui.screens.ServicesScreen
import com.example.ui.theme.LimeLight
import com.example.ui.theme.MutedSlate
import com.example.ui.theme.TealDark

/**
 * Entry activity; it keeps no state of its own and leaves all UI and navigation to MainAppScreen.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State inside this content is created with remember, so it starts again at HOME with no
        // carried service whenever the activity is recreated.
        setContent { MainAppScreen() }
    }
}

/** The bottom bar's tabs, in bar order. */
enum class AppTab(val title: String, val selectedIcon: ImageVector, val unselectedIcon: ImageVector, val testTag: String) {
    /**
     * Each entry's testTag is put on its bar item so UI tests can find it, and title serves as
     * both the label text and the icon's content description.
     */
    HOME("Home", Icons.Filled.Home, Icons.Outlined.Home, "tab_home"),
    ABOUT("About", Icons.Filled.Info, Icons.Outlined.Info, "tab_about"),
    SERVICES("Services", Icons.Filled.Build, Icons.Outlined.Build, "tab_services"),
    PROGRAMMES("Programmes", Icons.Filled.PlayArrow, Icons.Outlined.PlayArrow, "tab_programmes"),
    CONTACT("Contact", Icons.Filled.Email, Icons.Outlined.Email, "tab_contact")
}

@Composable
fun MainAppScreen() {
    val context = LocalContext.current
    // Which tab is shown; every tab switch in this file writes this value, and both the
    // BackHandler and the Crossfade read it.
    var currentTab by remember { mutableStateOf(AppTab.HOME) }
    
    // Cross-tab state transfer
    var selectedServiceForDetail by remember { mutableStateOf<String?>(null) }
    // selectedServiceForDetail is written only by Home and read only by Services;
    // preselectedServiceForContact is written by Home, Services and Programmes and read by
    // Contact. Neither is ever reset, so a later visit sees the last value written. For example,
    // opening Contact from About still shows whatever service Home picked earlier.
    var preselectedServiceForContact by remember { mutableStateOf<String?>(null) }

    // Handle back button to return to HOME tab from other tabs
    BackHandler(enabled = currentTab != AppTab.HOME) {
        // The handler is enabled only off HOME, so a back press on HOME is not consumed and falls
        // through to the default handling.
        currentTab = AppTab.HOME
    }

    // The header, the floating button and every screen's onCall all dial the same number through
    // ActionHelper.dialPhone, using the context captured above.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            PDAHeader(
                onCall = { ActionHelper.dialPhone(context, "0100000000") }
            )
        },
        bottomBar = {
            NavigationBar(
                modifier = Modifier.testTag("main_bottom_nav"),
                containerColor = Color.White,
                tonalElevation = 6.dp
            ) {
                // values() yields the constants in declaration order, so reordering AppTab
                // reorders the bar. Clicking an item only sets currentTab and carries no service
                // value.
                AppTab.values().forEach { tab ->
                    val isSelected = currentTab == tab
                    NavigationBarItem(
                        selected = isSelected,
                        onClick = { currentTab = tab },
                        icon = {
                            Icon(
                                imageVector = if (isSelected) tab.selectedIcon else tab.unselectedIcon,
                                contentDescription = tab.title,
                                modifier = Modifier.size(22.dp)
                            )
                        },
                        modifier = Modifier.testTag(tab.testTag),
                        label = {
                            Text(
                                text = tab.title,
                                fontSize = 11.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = TealDark,
                            selectedTextColor = TealDark,
                            indicatorColor = LimeLight,
                            unselectedIconColor = MutedSlate,
                            unselectedTextColor = MutedSlate
                        )
                    )
                }
            }
        },
        floatingActionButton = {
            PulsingCallButton(
                onCall = { ActionHelper.dialPhone(context, "0100000000") }
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // During the 250 ms fade both the old and the new screen are composed. The when
                // branches on currentState rather than currentTab, so the outgoing screen keeps
                // drawing its own content while it fades.
                Crossfade(
                    targetState = currentTab,
                    animationSpec = tween(durationMillis = 250),
                    label = "tabTransition"
                ) { currentState ->
                    when (currentState) {
                        AppTab.HOME -> {
                            // Home passes a service id toward Services but a service title toward
                            // Contact. Each callback stores its value before switching tabs, so
                            // the destination sees it on its first composition.
                            HomeScreen(
                                onNavigateToService = { serviceId ->
                                    selectedServiceForDetail = serviceId
                                    currentTab = AppTab.SERVICES
                                },
                                onNavigateToContact = { serviceTitle ->
                                    preselectedServiceForContact = serviceTitle
                                    currentTab = AppTab.CONTACT
                                },
                                onCall = { ActionHelper.dialPhone(context, "0100000000") }
                            )
                        }
                        // Neither About callback touches the carried values, so Services and
                        // Contact receive whatever was stored last.
                        AppTab.ABOUT -> {
                            AboutScreen(
                                onNavigateToServices = {
                                    currentTab = AppTab.SERVICES
                                },
                                onNavigateToContact = {
                                    currentTab = AppTab.CONTACT
                                },
                                onCall = { ActionHelper.dialPhone(context, "0100000000") }
                            )
                        }
                        AppTab.SERVICES -> {
                            // The id is only an initial value for Services. Because it stays set
                            // after Services is left, returning through the tab bar passes the
                            // same id again.
                            ServicesScreen(
                                initialExpandedServiceId = selectedServiceForDetail,
                                onNavigateToContact = { serviceTitle ->
                                    preselectedServiceForContact = serviceTitle
                                    currentTab = AppTab.CONTACT
                                },
                                onCall = { ActionHelper.dialPhone(context, "0100000000") }
                            )
                        }
                        AppTab.PROGRAMMES -> {
                            // Programmes hands back no title of its own, so this lambda
                            // substitutes a fixed one before switching to Contact.
                            ProgrammesScreen(
                                onNavigateToContact = {
                                    // Preselect the exercise programme on the contact screen
                                    preselectedServiceForContact = "Digital Exercise Programme"
                                    currentTab = AppTab.CONTACT
                                },
                                onCall = { ActionHelper.dialPhone(context, "0100000000") }
                            )
                        }
                        AppTab.CONTACT -> {
                            // Contact gets the preselection but no callbacks, so it cannot change
                            // tabs itself; only the bar or a back press leaves it.
                            ContactScreen(
                                preselectedService = preselectedServiceForContact
                            )
                        }
                    }
                }
            }
        }
    )
}
