/*
 * Declares the view fields and the research-enabled variable for the recommendation list screen; a
 * subclass does the binding through setResearchEnabled.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;

public abstract class RecommendListActivityBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setResearchEnabled; the subclass reads it when it rebinds.
   */
  public Boolean mResearchEnabled;

  public final InspectionView inspectionView;

  public final RecyclerView recyclerView;

  public final Button researchButton;

  public final Toolbar toolbar;

  public RecommendListActivityBinding(DataBindingComponent component, View view,
      InspectionView inspectionView, RecyclerView recyclerView, Button researchButton,
      Toolbar toolbar) {
    // Zero local fields, so no observable object is tracked, only the plain variable.
    super(component, view, 0);
    this.inspectionView = inspectionView;
    this.recyclerView = recyclerView;
    this.researchButton = researchButton;
    this.toolbar = toolbar;
  }

  public abstract void setResearchEnabled(Boolean ResearchEnabled);
}
