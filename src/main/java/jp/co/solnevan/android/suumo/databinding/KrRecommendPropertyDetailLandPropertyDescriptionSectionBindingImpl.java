/*
 * Binds a land property-description ViewData to its section. setData sets bit 0 and invalidateAll
 * sets bit 1. executeBindings takes and clears the flags under the lock and, when either bit is
 * set, reads ten values and writes them in one pass. Each blank or empty flag drives one view's
 * visibility through the component's adapter, and each text goes through TextViewBindingAdapter.
 * With null data, every text and the rows are null and every flag is false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandPropertyDescriptionSection;

public class KrRecommendPropertyDetailLandPropertyDescriptionSectionBindingImpl extends KrRecommendPropertyDetailLandPropertyDescriptionSectionBinding  {

    public KrRecommendPropertyDetailLandPropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent,
            View root, KrRecommendPropertyDetailInfoTable infoTable, LinearLayout areaLayout, TextView areaLabel,
            TextView areaValue, LinearLayout zoningLayout, TextView zoningValue, LinearLayout ruleLayout,
            TextView ruleValue) {
        super(bindingComponent, root, infoTable, areaLayout, areaLabel, areaValue, zoningLayout, zoningValue,
                ruleLayout, ruleValue);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 absorbs any pending bit 0; both lead to the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setData(KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData Data) {
        // Null is allowed; the next pass then writes null texts and rows and passes false for
        // every visibility.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked step as reading them means a setData during the
            // pass is picked up by a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataLead = null;
        boolean dataShidoFutanDoroBlank = false;
        java.lang.String dataYotoChiiki = null;
        java.lang.String dataShidoFutanDoro = null;
        KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData data = this.mData;
        java.lang.String dataKenpeiRitsuYosekiRitsuDisp = null;
        boolean dataRowsEmpty = false;
        boolean dataKenpeiRitsuYosekiRitsuDispBlank = false;
        ArrayList dataRows = null;
        boolean dataLeadBlank = false;
        boolean dataYotoChikiBlank = false;

        // There are no per-field bits, so a new ViewData and a full rebind both reread all ten
        // values and rewrite every view.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data the locals keep their defaults: null strings and rows, and false
                // for each flag.
                if (data != null) {
                    // read data.lead
                    dataLead = data.getLead();
                    // read data.shidoFutanDoroBlank
                    dataShidoFutanDoroBlank = data.getShidoFutanDoroBlank();
                    // read data.yotoChiiki
                    dataYotoChiiki = data.getYotoChiiki();
                    // read data.shidoFutanDoro
                    dataShidoFutanDoro = data.getShidoFutanDoro();
                    // read data.kenpeiRitsuYosekiRitsuDisp
                    dataKenpeiRitsuYosekiRitsuDisp = data.getKenpeiRitsuYosekiRitsuDisp();
                    // read data.rowsEmpty
                    dataRowsEmpty = data.getRowsEmpty();
                    // read data.kenpeiRitsuYosekiRitsuDispBlank
                    dataKenpeiRitsuYosekiRitsuDispBlank = data.getKenpeiRitsuYosekiRitsuDispBlank();
                    // read data.rows
                    dataRows = data.getRows();
                    // read data.leadBlank
                    dataLeadBlank = data.getLeadBlank();
                    // read data.yotoChikiBlank
                    dataYotoChikiBlank = data.getYotoChiikiBlank();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The table's visibility and its rows are set together. The value passed as visible is
            // the data's rowsEmpty flag as read.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.infoTable, dataRowsEmpty);
            this.infoTable.setRows(dataRows);
            // The area layout's visibility comes from kenpeiRitsuYosekiRitsuDispBlank, and
            // areaLabel shows kenpeiRitsuYosekiRitsuDisp.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.areaLayout, dataKenpeiRitsuYosekiRitsuDispBlank);
            TextViewBindingAdapter.setText(this.areaLabel, dataKenpeiRitsuYosekiRitsuDisp);
            // areaValue gets its own visibility from leadBlank, separate from its parent layout,
            // and it shows the lead text.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.areaValue, dataLeadBlank);
            TextViewBindingAdapter.setText(this.areaValue, dataLead);
            // The zoning layout's visibility comes from shidoFutanDoroBlank, and zoningValue shows
            // shidoFutanDoro.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.zoningLayout, dataShidoFutanDoroBlank);
            TextViewBindingAdapter.setText(this.zoningValue, dataShidoFutanDoro);
            // The rule layout uses the value from getYotoChiikiBlank, held in dataYotoChikiBlank,
            // and ruleValue shows yotoChiiki.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.ruleLayout, dataYotoChikiBlank);
            TextViewBindingAdapter.setText(this.ruleValue, dataYotoChiiki);
        }
    }
    // dirty flag: bit 0 = data changed, bit 1 = full rebind requested
    public long mDirtyFlags;

  /**
   * This returns false for every id, so nothing on this layout can be set through the generic
   * variable path.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
