package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * FabMenuController's lazy values, by kind. Kind 1: the capabilities of the active account's
 * server (whether it has chats). Kind 0 (primaryLazy) is read by no code.
 */
public final class FabMenuInitializer implements Provider2 {
    public final FabMenuController controller;
    public final byte kind;

    public FabMenuInitializer(FabMenuController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            ServerInfoRepository servers = (ServerInfoRepository) ThemeUtils.getKoinScope(controller.host).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            return servers.getCapabilities(controller.viewModel.sessionStore.activeAccount.domain);
        }
        throw new IllegalStateException("FabMenuController lazy kind " + kind + " is not written");
    }
}
