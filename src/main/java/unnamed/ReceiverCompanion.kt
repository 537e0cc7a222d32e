package unnamed

/** What SendStatusBroadcastReceiver's companion, holding its intent extras' names, is known as. */
abstract class ReceiverCompanion
