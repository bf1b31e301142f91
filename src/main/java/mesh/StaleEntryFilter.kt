package mesh

// Igaz, ha a bejegyzés öt percnél régebbi
class StaleEntryFilter(private val now: Long) : (Map.Entry<String, Long>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, Long>): Boolean {
        val value = entry.value
        return (now - value) > 5 * 60 * 1000
    }
}
