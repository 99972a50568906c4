/*
 * Fills a city choice list for one prefecture, then shows hit counts per city gathered from one
 * count request per property type. loadCityChoices builds the items with a default hits label and
 * sends the requests. It stores each request under its type so that onDestroyView can cancel
 * whatever is still pending. Each CountRequestCallback removes its own request, stores a
 * successful response, decrements pendingCount and calls applyHitCounts. applyHitCounts acts only
 * after the last answer, and only when every type has a stored response; it sums counts from all
 * types per city code and writes the total into each item's note.
 */
package jp.co.solnevan.android.suumo.fragment;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto;

import m6.CodeTables;

import n9.ArrayUtils;
import n9.RequestCanceller;

import x6.AreaNameResolver;

/**
 * 市区郡等選択Fragment<br>
 * 市区郡の選択リストを表示する。
 *
 */
public class CityChoiceFragment extends ChoiceFragment {

    /** 種目一覧 */
    public List<String> typeCodes;
    /**
     * リクエストキャンセラのマップ <br>
     * ・key：種目<br>
     * ・value:リクエストキャンセラ<br>
     *
     */
    public final HashMap<String, ApiRequest> pendingRequests = new HashMap<>();
    /**
     * ヒット数リクエスト結果<br>
     * ・key:種別<br>
     * ・value:PropertyCountResponseDto<br>
     *
     */
    public final HashMap<String, PropertyCountResponseDto> countResponses = new HashMap<>();
    /** 処理待ちの数 */
    public int pendingCount;

    /**
     * ヒット数を表示する
     * @param fragment
     */
    public static void applyHitCounts(final CityChoiceFragment fragment) {
        // Returns while answers are still outstanding, so only the call made when pendingCount
        // reaches zero can update the list.
        if (fragment.pendingCount > 0) {
            return;
        }

        HashMap<String, Integer> propertyCountMap = new HashMap<>();

        for (String type : fragment.typeCodes) {
            PropertyCountResponseDto res = fragment.countResponses.get(type);
            // A type with no stored response, as after onError, ends the method before any item is
            // touched, so every item keeps the label it already had.
            if (res == null) {
                return;
            } else {
                for (PropertyCountResponseDto.Item item : res.item) {
                    // The key joins the prefecture code and the city code in the same order
                    // loadCityChoices uses to build ChoiceItemDto.code, which is what lets the
                    // lookup below match items.
                    String key = item.todofukenCd + item.shikugunKukuri3Cd;
                    int count = ArrayUtils.parseInt(item.count);
                    int current = (propertyCountMap.containsKey(key)) ? propertyCountMap.get(key) : 0;
                    // Counts for the same city from different types add up: 5 from one type and 3
                    // from another give a total of 8.
                    propertyCountMap.put(key, current + count);
                }
            }
        }

        List<ChoiceItemDto> items = new ArrayList<>();
        for (int i = 0, count = fragment.adapter.getCount(); i < count; i++) {
            items.add((ChoiceItemDto)fragment.adapter.getItem(i));
        }

        // A city that is absent from every response is given a count of 0 instead of keeping the
        // default label.
        for (ChoiceItemDto item : items) {
            item.note = fragment.getString(
                    R.string.label_common_hits_count,
                    (propertyCountMap.containsKey(item.code))
                            ? propertyCountMap.get(item.code) : 0);
        }

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 表示する選択肢を設定する。
     *
     * @param prefectureCode 都道府県コード
     * @param currentCodes 現在の選択値
     * @param propertyListRequestDto 物件リクエスト
     */
    public void loadCityChoices(String prefectureCode, List<String> currentCodes, PropertyListRequestDto propertyListRequestDto) {
        // typeCodes must be set before any callback fires, because applyHitCounts iterates it and
        // reads one response per entry.
        typeCodes = propertyListRequestDto.type;
        choiceMode = 2;
        buttonsEnabled = true;

        // 市区郡等一覧を構築する
        List<ChoiceItemDto> items = new ArrayList<>();
        AreaNameResolver areaNameResolver = new AreaNameResolver(getActivity().getApplicationContext());
        List<JushoMasterDto> jushoMasters = areaNameResolver.findCities(prefectureCode);
        for (JushoMasterDto jushoMaster : jushoMasters) {
            items.add(new ChoiceItemDto(prefectureCode + jushoMaster.shikugunKukuri3Cd,
                    jushoMaster.shikugunKukuri3Nm, getString(R.string.label_common_hits_count_default)));
        }
        // The list is shown at once with the default labels; real counts replace them only when
        // applyHitCounts completes.
        setItemsWithSelection(items, currentCodes, true);

        // ヒット数のリクエストを行う
        if (!pendingRequests.isEmpty()) {
            return; // リクエスト中の戻るボタンへの対応
        }
        AreaNameResolver helper = new AreaNameResolver(getActivity());
        final String areaCode = helper.getAreaCode(prefectureCode);

        pendingRequests.clear();
        countResponses.clear();
        // pendingCount is set to the number of requests the loop sends, one per type, so every
        // success or error must decrement it exactly once for counts to appear.
        pendingCount = typeCodes.size();
        for (String type : typeCodes) {
            // Each request copies the list conditions and then narrows them to this single type,
            // the prefecture's area code and the prefecture itself.
            PropertyCountRequestDto request = new PropertyCountRequestDto(propertyListRequestDto);
            request.type.add(type);
            request.area.add(areaCode);
            request.prefecture.add(prefectureCode);
            request.countAxis.add("01");

            // 種目"020"で"030"を含まず、土地を含める指定がある場合のみ土地条件を追加する
            if ("020".equals(type)) {
                if (!typeCodes.contains("030") && propertyListRequestDto.includeLand) {
                    // Uses whichever key comes first in landConditionMap's iteration order.
                    request.sjoken.add((String) CodeTables.landConditionMap.keySet().toArray()[0]);
                }
            }

            // Keying by type lets each callback remove exactly its own entry from pendingRequests.
            pendingRequests.put(type,
                    ApiClient.INSTANCE.request(getActivity(), new CountRequestCallback(type), request.toParam()));
        }
    }

    // ヒット数リクエストのコールバック
    public final class CountRequestCallback implements ApiRequest.ApiCallback {
        public final String typeCode;

        public CountRequestCallback(String type) {
            typeCode = type;
        }

        @Override
        public void onSuccess(Object result) {
            PropertyCountResponseDto response = (PropertyCountResponseDto) result;
            pendingRequests.remove(typeCode);
            countResponses.put(typeCode, response);

            pendingCount--;
            // The outer instance is passed explicitly because applyHitCounts is static.
            applyHitCounts(CityChoiceFragment.this);
        }

        @Override
        public void onError(final int statusCode, final int errorCode) {
            pendingRequests.remove(typeCode);

            pendingCount--;
            applyHitCounts(CityChoiceFragment.this);
        }

        @Override
        public void onCancel() {
            // Cancellation removes the entry but leaves pendingCount unchanged, and applyHitCounts
            // is not called.
            pendingRequests.remove(typeCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // リクエストをキャンセル
        for (Map.Entry<String, ApiRequest> entry : pendingRequests.entrySet()) {
            // Only requests still in the map are cancelled; finished ones were already removed by
            // their callbacks.
            RequestCanceller.cancel(entry.getValue());
        }
    }

}
