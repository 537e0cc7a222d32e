/*
 * Launches a registered activity-result request: accept looks up the request code registered for
 * the key and hands it, together with the contract and the input, to the registry. Both values of
 * mode run the same steps.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultLauncher extends ValueSink {
    public final byte mode;
    public final ResultRegistry registry;
    public final String key;
    public final Utils contract;

    public ResultLauncher(ResultRegistry registry, String key, Utils contract, byte mode) {
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void accept(Object input) {
        byte mode = this.mode;
        Utils contract = this.contract;
        String key = this.key;
        ResultRegistry registry = this.registry;
        switch (mode) {
            case 0: {
                ArrayList pending = registry.launchedKeys;
                Object found = registry.keyToRequestCode.get(key);
                if (found != null) {
                    int requestCode = ((Number) found).intValue();
                    // The key is recorded as launched before onLaunch runs; if onLaunch throws,
                    // the key is removed again and the exception rethrown, so a failed launch
                    // leaves no stale entry.
                    pending.add(key);
                    try {
                        registry.onLaunch(requestCode, contract, input);
                        break;
                    } catch (Exception ex) {
                        pending.remove(key);
                        throw ex;
                    }
                } else {
                    // A key with no registered request code never reaches onLaunch; launchedKeys
                    // is left unchanged, and ErrorReporter.fail receives a message naming the
                    // contract and the input.
                    ErrorReporter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    break;
                }
            }
            default: {
                ArrayList pending = registry.launchedKeys;
                Object found = registry.keyToRequestCode.get(key);
                if (found != null) {
                    int requestCode = ((Number) found).intValue();
                    pending.add(key);
                    try {
                        registry.onLaunch(requestCode, contract, input);
                        break;
                    } catch (Exception ex) {
                        pending.remove(key);
                        throw ex;
                    }
                } else {
                    ErrorReporter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    break;
                }
            }
        }
    }

    public void unregister() {
        // Hands removal of this launcher's key to the registry.
        registry.unregister(key);
    }
}
