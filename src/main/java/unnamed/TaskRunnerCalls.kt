/*
 * Runs two RunnerBlocks through execute, differing only in their last argument.
 */
package unnamed

private suspend fun DefaultTaskRunner.runFirstBlock(): Any? =
    execute(RunnerBlock(2, null, 22))

private suspend fun DefaultTaskRunner.runSecondBlock(): Any? =
    execute(RunnerBlock(2, null, 23))
