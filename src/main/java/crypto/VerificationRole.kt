package crypto

/** Which side of an SMS verification this device is. */
enum class VerificationRole { INITIATOR, RESPONDER }
