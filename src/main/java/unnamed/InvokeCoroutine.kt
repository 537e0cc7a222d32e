package unnamed

/**
 * Variant 0 selects task mode 0; every other variant selects 1.
 */
suspend fun invokeLoad(load: AdminAccountViewModel, report: AdminReport, text: String, variant: Byte): Any? {
                        return when (variant) {
                            0.toByte() -> load.runAction(ReportNoteTask(report, text, null, 0))
                            else -> load.runAction(ReportNoteTask(report, text, null, 1))
                        }
                    }
