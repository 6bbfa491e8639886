// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

/** The permissions and passwords the PDF is written with. */
public class PdfSecurityOptions
{
    private final AccessPermission m_Permission = new AccessPermission();
    private String m_OwnerPassword = "";
    private String m_UserPassword = "";

    public void setPrintPermission(boolean allowed) { m_Permission.setCanPrint(allowed); }
    public void setFullQualityPrintPermission(boolean allowed) { m_Permission.setCanPrintFaithful(allowed); }
    public void setFillFormsPermission(boolean allowed) { m_Permission.setCanFillInForm(allowed); }
    public void setOwnerPassword(String password) { m_OwnerPassword = password; }
    public void setUserPassword(String password) { m_UserPassword = password; }

    StandardProtectionPolicy toPolicy()
    {
        StandardProtectionPolicy policy = new StandardProtectionPolicy(m_OwnerPassword, m_UserPassword, m_Permission);
        policy.setEncryptionKeyLength(128);
        return policy;
    }
}
