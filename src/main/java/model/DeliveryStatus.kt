package model

/**
 * Delivery state of a message; the messages table stores the constant's name.
 */
enum class DeliveryStatus {
    SENDING,
    SENT,
    PENDING,
    STORED,
    DELIVERED,
    FAILED
}
