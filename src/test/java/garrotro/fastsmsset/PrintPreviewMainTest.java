/*
 * Runs the print preview's own main without the full application and checks that it opens with the
 * translated title and can be closed.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.*;

import org.junit.Test;

/** PrintPreviewFrame.main on its own, without FastSMSSetApp. */
public class PrintPreviewMainTest {

    @Test
    public void mainOpensThePreview() throws Exception {
        PrintPreviewFrame.main(new String[0]);
        PrintPreviewFrame p = window(PrintPreviewFrame.class);
        assertEquals(FastSMSSetLanguage.getDefault().getString("IDS_PRINT_DOCUMENT"), p.getTitle());
        onEdt(() -> {
            ((AbstractButton) find(p, JToolBar.class, null).getComponent(3)).doClick();
            return null;
        });
        assertFalse(p.isShowing());
    }
}
