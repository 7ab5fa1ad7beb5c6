/*
 * Abstract base that passes null to its parent constructor and, on class load, fills the shared
 * constant field with a ConstantHolder built from 17.
 */
package unnamed;

public abstract class BaseDefaults extends AbstractBase {

    public static final ConstantHolder constant;

    protected BaseDefaults() {
        super(null);
    }

    static {
        ConstantHolder constantHolder = new ConstantHolder((byte) 17);
        constant = constantHolder;
    }
}
