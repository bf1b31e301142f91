package prefs

// The mesh service's name for the app settings store.
typealias AppSettings = app.profile.ProfileRepository
