package unnamed;

public final class ConfigHolder extends ci6 {
    public ConfigHolder(ItemBinding binding) {
        super(binding.rootView);
        this.config = binding;
    }

    public final ItemBinding config;
}
