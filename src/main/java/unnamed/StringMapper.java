package unnamed;

public final class StringMapper implements Mapper {
    public final byte mode;
    public final ServerInfoRepository target;

    public StringMapper(ServerInfoRepository target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object in) {
        // Mode 0 resolves through lookup and any other mode through lookupAlternate. Target must
        // be a StatusRepository, and a null input throws NullPointerException.
        switch (this.mode) {
            case 0:
                StatusRepository repo = (StatusRepository) this.target;
                in.getClass();
                return repo.lookup((String) in);
            default:
                StatusRepository repo2 = (StatusRepository) this.target;
                in.getClass();
                return repo2.lookupAlternate((String) in);
        }
    }
}
