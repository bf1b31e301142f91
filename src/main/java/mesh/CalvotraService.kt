package mesh

/** A Wi-Fi Aware szolgáltatás neve (publish és subscribe). */
const val CALVOTRA_SERVICE = "hu.calvotra"

/** Az Aware adatút jelszava: port csak titkosított linken adható meg, ezért mindkét oldal ezt használja. */
const val CALVOTRA_PSK = "CALVOTRA_NDP_PSK"
