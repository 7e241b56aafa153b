/*
 * Fixed in-memory content that the screens read directly. Service ids drive navigation and card
 * expansion, while titles serve as enquiry subjects and contact chip keys, so titles should stay
 * distinct.
 */
package com.example.model

/** The clinic's services and reasons to choose it, shown by every screen that lists them. */
val clinicServices = listOf(
    ServiceItem("physio", "Physiotherapy", "Treatment for pain and injury.",
        "Assessment, hands-on treatment and a recovery plan.", "back, neck and joint pain"),
    ServiceItem("sports", "Sports Rehabilitation", "Back to sport after injury.",
        "Staged strength and return-to-play work.", "active people and athletes", true),
    ServiceItem("exercise", "Digital Exercise Programme", "Guided exercise at home.",
        "Timed sessions at home, reviewed by your therapist.", "keeping progress between visits")
)

/**
 * HomeScreen maps the keys team, time and heart to icons; any other key shows a star.
 */
val whyChooseItems = listOf(
    WhyChooseItem("Experienced team", "Qualified, registered therapists.", "team"),
    WhyChooseItem("Quick appointments", "Seen within days, not weeks.", "time"),
    WhyChooseItem("Care that lasts", "Plans you can keep up at home.", "heart")
)
