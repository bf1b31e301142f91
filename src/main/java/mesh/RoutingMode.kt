package mesh

/** FLOOD: broadcast mindenkinek; LINK_STATE: első ugrás szélességi kereséssel. */
enum class RoutingMode { FLOOD, LINK_STATE }
