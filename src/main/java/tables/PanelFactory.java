package tables;

import com.solvavo.android.KonyMain;

/**
 * Creates a panel instance for the given panel type.
 */
public class PanelFactory {
    
    public static SheetPanel createPanel(int panelType) {
        if (panelType == 2) 
            return new ModalPanel(KonyMain.getActContext());
        if (panelType == 3) 
            return new DrawerPanel(KonyMain.getActContext());

        return new DefaultPanel(KonyMain.getActContext());
    }
}
