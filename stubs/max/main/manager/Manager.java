// Small stand-in replacement of the app's unavailable UI framework (max.main): base of the app's managers.
package max.main.manager;

import max.main.BaseContext;

public class Manager {

    protected BaseContext max;

    public Manager(BaseContext max) {
        this.max = max;
    }
}
