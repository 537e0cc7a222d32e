package unnamed

/** How link previews are shown in posts; StatusDisplayOptions holds null for the default. */
class LinkPreviewSettings
