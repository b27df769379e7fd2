package theme

/** The app's color roles; the same scheme that app.ui.theme provides. */
typealias AppColors = app.ui.theme.AppColorScheme
