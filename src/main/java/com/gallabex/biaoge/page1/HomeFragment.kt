/*
 * Lets the user pick a gallery image, runs form recognition on it, and hands the recognized table
 * JSON to the next screen; a built-in sample table can be sent the same way. When the view is
 * created, a background request reads a remote payment status, stores "1" through SharePayed when
 * the status is "payed", and then sets payed from the stored value. The image button counts taps
 * in SharedPreferences and, once the count reaches two while payed is false, opens the pay screen
 * instead of the picker. launchPicker shows the spinner and starts the picker, and
 * onActivityResult decodes the chosen image, analyses it, and hides the spinner before navigating
 * or showing a toast. The analyzer lives as long as the fragment and is stopped in onDestroy.
 */
package com.gallabex.biaoge.page1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.ybq.android.spinkit.SpinKitView
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzer
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerFactory
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerSetting
import com.huawei.hms.mlsdk.fr.MLFormRecognitionConstant
import com.gallabex.biaoge.R
import com.gallabex.biaoge.SharePayed
import com.gallabex.biaoge.databinding.FragmentHomeBinding
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : Fragment() {
    /**
     * Loading indicator toggled by showLoading and hideLoading; it is assigned in onCreateView, so
     * those two must not run before the view exists.
     */
    private lateinit var spinKitView: SpinKitView

    /**
     * Written from the IO coroutine in onCreateView and read by the image click listener. It
     * starts false, so until the payment check finishes every tap is judged as unpaid.
     */
    var payed=false
    private lateinit var settingButton: Button

    /**
     * Analyzer settings built with the factory defaults; nothing else is configured before the
     * analyzer is created from them.
     */
    val setting: MLFormRecognitionAnalyzerSetting =
        MLFormRecognitionAnalyzerSetting.Factory().create()

    /**
     * Created once per fragment instance and reused for every picked image. It is stopped in
     * onDestroy rather than onDestroyView, so it survives view recreation while the fragment sits
     * on the back stack.
     */
    val analyzer: MLFormRecognitionAnalyzer =
        MLFormRecognitionAnalyzerFactory.getInstance().getFormRecognitionAnalyzer(setting)

    companion object {
        // Ties the result delivered to onActivityResult back to the request started in
        // launchPicker; other request codes pass through untouched.
        const val IMAGE_PICKER_REQUEST_CODE = 1000  // ImagePicker请求码
    }


    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold views after they are gone.
     */
    private var _binding: FragmentHomeBinding? = null

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because it asserts
     * the backing field is non-null.
     */
    private val binding get() = _binding!!

    /**
     * Inflates the layout, wires the settings button and starts the payment check. The check runs
     * in the background and returns before it finishes, so payed may still be false when the view
     * first appears.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to this fragment, so the same view model instance is returned across view
        // recreations while the fragment lives.
        homeViewModel =
            ViewModelProvider(this)[HomeViewModel::class.java]

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Looked up from the inflated root rather than through binding; this must happen here
        // because showLoading and hideLoading rely on it.
        spinKitView = root.findViewById(R.id.spin_kit) // 获取 SpinKitView

        settingButton = root.findViewById(R.id.button_setting)
        settingButton.setOnClickListener {
               findNavController().navigate(R.id.action_navigation_home_to_settingFragment)
        }

        //判断付费状态
        CoroutineScope(Dispatchers.IO).launch {
            // The request runs on the IO dispatcher because execute blocks. The scope is a new
            // CoroutineScope, not the view's lifecycle scope, so the call keeps running even if
            // the view is destroyed first.
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("http://api.paycheck.example/panduanzhifu/biaoge.php?channel=oppo")
                .build()

            try {
                // use closes the response on every exit path. A non-2xx code throws IOException,
                // which the catch below absorbs, leaving payed at its earlier value.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")

                    // The raw body is logged before parsing; a missing status key makes getString
                    // throw JSONException, which is also absorbed below.
                    val responseData = response.body?.string()
                    Log.d("aaa", responseData.toString())
                    val jsonObject = JSONObject(responseData)
                    val status = jsonObject.getString("status")

                    // Only the exact string "payed" takes this branch. It writes "1" first and
                    // then reads it back, so with a working store this branch ends with payed set
                    // to true.
                    if(status =="payed") {
                        SharePayed.putString("payed","1",requireContext())
                        requireActivity().getPreferences(Context.MODE_PRIVATE)
                        val payedstatus = SharePayed.getString("payed", requireContext())
                        Log.d("aaa", payedstatus.toString())
                        // Stored value mapping: null or blank gives false, exactly "1" gives true,
                        // and any other text gives false.
                        if (payedstatus.isNullOrBlank()) {
                            Log.d("aaa", "没付费")
                            payed=false
                        } else if (payedstatus == "1") {
                            Log.d("aaa", "付费了")
                            payed=true
                        }else{
                            Log.d("aaa", "没付费")
                            payed=false
                        }
                        Handler(Looper.getMainLooper()).post {
                        }
                    }else{

                        // For any status other than "payed", nothing is written; the decision
                        // rests on what an earlier run stored. A device that once received "payed"
                        // has "1" saved, so it is still treated as paid when the server later
                        // answers differently.
                        val sharedPref = SharePayed.getString("payed", requireContext())
                        Log.d("aaa", sharedPref.toString())
                        if (sharedPref.isNullOrBlank()) {
                            Log.d("aaa", "没付费")
                            payed=false
                        } else if (sharedPref == "1") {
                            Log.d("aaa", "付费了")
                            payed=true
                        }else{
                            Log.d("aaa", "没付费")
                            payed=false
                        }
                    }
                }
            } catch (e: IOException) {

            } catch (e: JSONException) {

            }
        }
        homeViewModel.text.observe(viewLifecycleOwner) {

        }
        return root
    }

    /**
     * Wires the two image buttons: one opens the gallery picker behind the tap limit, the other
     * sends a fixed sample table to the same destination the picker result uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val del = view.findViewById<ImageView>(R.id.imageView)

        val demo = view.findViewById<ImageView>(R.id.imageView1)

        del.setOnClickListener {
            // The tap counter lives in the "APP_PREFERENCES" file under CLICK_COUNT, so it
            // persists across launches and is shared by every instance of this screen.
            val sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
            val clickCount = sharedPreferences.getInt("CLICK_COUNT", 0)
            // 判断点击次数是否超过2次且未付费
            if (clickCount >= 2 && !payed) {
                findNavController().navigate(R.id.payFragment)
            } else {
                // 继续执行其他逻辑
                launchPicker()
                // 更新点击次数
                sharedPreferences.edit().putInt("CLICK_COUNT", clickCount + 1).apply()
                // The counter is incremented right after launchPicker, before any result arrives,
                // so a cancelled pick still uses up one tap. It is read back here only for
                // logging.
                val newClickCount = sharedPreferences.getInt("CLICK_COUNT", 0)
                Log.d("aaa", newClickCount.toString())
            }

        }
        demo.setOnClickListener {
            // The bundle uses the same "tableContent" key as the recognition path, so the
            // destination screen cannot tell a sample from a real result.
            val bundle = Bundle().apply {
                // Sample data in the same shape the analyzer's tableContent produces: one table of
                // 14 rows by 4 columns, each cell with its start and end row and column, four
                // corner pixel coordinates and its text. Every cell spans one row and one column,
                // and neighbouring cells share edges, for example the first row runs from x 90 to
                // 1081 and y 142 to 294.
                val content ="{\"tableCount\":1,\"tables\":[{\"tableID\":1,\"headerInfo\":\" \",\"footerInfo\":\" \",\"tableBody\":[{\"startRow\":1," +
                        "\"endRow\":1,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":142," +
                        "\"topRight_x\":380,\"topRight_y\":142,\"bottomLeft_x\":90,\"bottomLeft_y\":294,\"bottomRight_x\":380,\"bottomRight_y\":294},\"textInfo\":\"Subject\"}," +
                        "{\"startRow\":1,\"endRow\":1,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":142,\"topRight_x\":613,\"topRight_y\":142," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":294,\"bottomRight_x\":613,\"bottomRight_y\":294},\"textInfo\":\"Grade10\"},{\"startRow\":1,\"endRow\":1,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":142,\"topRight_x\":836,\"topRight_y\":142,\"bottomLeft_x\":613,\"bottomLeft_y\":294," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":294},\"textInfo\":\"Grade11\"},{\"startRow\":1,\"endRow\":1,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":142,\"topRight_x\":1081,\"topRight_y\":142,\"bottomLeft_x\":836,\"bottomLeft_y\":294,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":294},\"textInfo\":\"Grade12\"},{\"startRow\":2,\"endRow\":2,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":294," +
                        "\"topRight_x\":380,\"topRight_y\":294,\"bottomLeft_x\":90,\"bottomLeft_y\":397,\"bottomRight_x\":380,\"bottomRight_y\":397},\"textInfo\":\"Math\"}," +
                        "{\"startRow\":2,\"endRow\":2,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":294,\"topRight_x\":613,\"topRight_y\":294," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":397,\"bottomRight_x\":613,\"bottomRight_y\":397},\"textInfo\":\"92\"},{\"startRow\":2,\"endRow\":2,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":294,\"topRight_x\":836,\"topRight_y\":294,\"bottomLeft_x\":613,\"bottomLeft_y\":397," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":397},\"textInfo\":\"93\"},{\"startRow\":2,\"endRow\":2,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":294,\"topRight_x\":1081,\"topRight_y\":294,\"bottomLeft_x\":836,\"bottomLeft_y\":397,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":397},\"textInfo\":\"88\"},{\"startRow\":3,\"endRow\":3,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":397," +
                        "\"topRight_x\":380,\"topRight_y\":397,\"bottomLeft_x\":90,\"bottomLeft_y\":496,\"bottomRight_x\":380,\"bottomRight_y\":496},\"textInfo\":\"English\"}," +
                        "{\"startRow\":3,\"endRow\":3,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":397,\"topRight_x\":613,\"topRight_y\":397," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":496,\"bottomRight_x\":613,\"bottomRight_y\":496},\"textInfo\":\"88\"},{\"startRow\":3,\"endRow\":3,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":397,\"topRight_x\":836,\"topRight_y\":397,\"bottomLeft_x\":613,\"bottomLeft_y\":496," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":496},\"textInfo\":\"90\"},{\"startRow\":3,\"endRow\":3,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":397,\"topRight_x\":1081,\"topRight_y\":397,\"bottomLeft_x\":836,\"bottomLeft_y\":496,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":496},\"textInfo\":\"90\"},{\"startRow\":4,\"endRow\":4,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":496," +
                        "\"topRight_x\":380,\"topRight_y\":496,\"bottomLeft_x\":90,\"bottomLeft_y\":597,\"bottomRight_x\":380,\"bottomRight_y\":597},\"textInfo\":\"Chinese\"}," +
                        "{\"startRow\":4,\"endRow\":4,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":496,\"topRight_x\":613,\"topRight_y\":496," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":597,\"bottomRight_x\":613,\"bottomRight_y\":597},\"textInfo\":\"86\"},{\"startRow\":4,\"endRow\":4,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":496,\"topRight_x\":836,\"topRight_y\":496,\"bottomLeft_x\":613,\"bottomLeft_y\":597," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":597},\"textInfo\":\"91\"},{\"startRow\":4,\"endRow\":4,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":496,\"topRight_x\":1081,\"topRight_y\":496,\"bottomLeft_x\":836,\"bottomLeft_y\":597,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":597},\"textInfo\":\"92\"},{\"startRow\":5,\"endRow\":5,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":597," +
                        "\"topRight_x\":380,\"topRight_y\":597,\"bottomLeft_x\":90,\"bottomLeft_y\":693,\"bottomRight_x\":380,\"bottomRight_y\":693},\"textInfo\":\"Physics\"}," +
                        "{\"startRow\":5,\"endRow\":5,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":597,\"topRight_x\":613,\"topRight_y\":597," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":693,\"bottomRight_x\":613,\"bottomRight_y\":693},\"textInfo\":\"81\"},{\"startRow\":5,\"endRow\":5,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":597,\"topRight_x\":836,\"topRight_y\":597,\"bottomLeft_x\":613,\"bottomLeft_y\":693," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":693},\"textInfo\":\"84\"},{\"startRow\":5,\"endRow\":5,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":597,\"topRight_x\":1081,\"topRight_y\":597,\"bottomLeft_x\":836,\"bottomLeft_y\":693,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":693},\"textInfo\":\"89\"},{\"startRow\":6,\"endRow\":6,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":693," +
                        "\"topRight_x\":380,\"topRight_y\":693,\"bottomLeft_x\":90,\"bottomLeft_y\":788,\"bottomRight_x\":380,\"bottomRight_y\":788},\"textInfo\":\"Chemistry\"}," +
                        "{\"startRow\":6,\"endRow\":6,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":693,\"topRight_x\":613,\"topRight_y\":693," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":788,\"bottomRight_x\":613,\"bottomRight_y\":788},\"textInfo\":\"89\"},{\"startRow\":6,\"endRow\":6,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":693,\"topRight_x\":836,\"topRight_y\":693,\"bottomLeft_x\":613,\"bottomLeft_y\":788," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":788},\"textInfo\":\"89\"},{\"startRow\":6,\"endRow\":6,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":693,\"topRight_x\":1081,\"topRight_y\":693,\"bottomLeft_x\":836,\"bottomLeft_y\":788,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":788},\"textInfo\":\"87\"},{\"startRow\":7,\"endRow\":7,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":788," +
                        "\"topRight_x\":380,\"topRight_y\":788,\"bottomLeft_x\":90,\"bottomLeft_y\":881,\"bottomRight_x\":380,\"bottomRight_y\":881},\"textInfo\":\"Geography\"}," +
                        "{\"startRow\":7,\"endRow\":7,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":788,\"topRight_x\":613,\"topRight_y\":788," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":881,\"bottomRight_x\":613,\"bottomRight_y\":881},\"textInfo\":\"90\"},{\"startRow\":7,\"endRow\":7,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":788,\"topRight_x\":836,\"topRight_y\":788,\"bottomLeft_x\":613,\"bottomLeft_y\":881," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":881},\"textInfo\":\"90\"},{\"startRow\":7,\"endRow\":7,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":788,\"topRight_x\":1081,\"topRight_y\":788,\"bottomLeft_x\":836,\"bottomLeft_y\":881,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":881},\"textInfo\":\"89\"},{\"startRow\":8,\"endRow\":8,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":881," +
                        "\"topRight_x\":380,\"topRight_y\":881,\"bottomLeft_x\":90,\"bottomLeft_y\":973,\"bottomRight_x\":380,\"bottomRight_y\":973},\"textInfo\":\"Politics\"}," +
                        "{\"startRow\":8,\"endRow\":8,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":881,\"topRight_x\":613,\"topRight_y\":881," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":973,\"bottomRight_x\":613,\"bottomRight_y\":973},\"textInfo\":\"91\"},{\"startRow\":8,\"endRow\":8,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":881,\"topRight_x\":836,\"topRight_y\":881,\"bottomLeft_x\":613,\"bottomLeft_y\":973," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":973},\"textInfo\":\"83\"},{\"startRow\":8,\"endRow\":8,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":881,\"topRight_x\":1081,\"topRight_y\":881,\"bottomLeft_x\":836,\"bottomLeft_y\":973,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":973},\"textInfo\":\"90\"},{\"startRow\":9,\"endRow\":9,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":973," +
                        "\"topRight_x\":380,\"topRight_y\":973,\"bottomLeft_x\":90,\"bottomLeft_y\":1063,\"bottomRight_x\":380,\"bottomRight_y\":1063},\"textInfo\":\"Biology\"}," +
                        "{\"startRow\":9,\"endRow\":9,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":973,\"topRight_x\":613,\"topRight_y\":973," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1063,\"bottomRight_x\":613,\"bottomRight_y\":1063},\"textInfo\":\"90\"},{\"startRow\":9,\"endRow\":9,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":973,\"topRight_x\":836,\"topRight_y\":973,\"bottomLeft_x\":613,\"bottomLeft_y\":1063," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1063},\"textInfo\":\"90\"},{\"startRow\":9,\"endRow\":9,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":973,\"topRight_x\":1081,\"topRight_y\":973,\"bottomLeft_x\":836,\"bottomLeft_y\":1063,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1063},\"textInfo\":\"92\"},{\"startRow\":10,\"endRow\":10,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":1063," +
                        "\"topRight_x\":380,\"topRight_y\":1063,\"bottomLeft_x\":90,\"bottomLeft_y\":1151,\"bottomRight_x\":380,\"bottomRight_y\":1151},\"textInfo\":\"History\"}," +
                        "{\"startRow\":10,\"endRow\":10,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":1063,\"topRight_x\":613,\"topRight_y\":1063," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1151,\"bottomRight_x\":613,\"bottomRight_y\":1151},\"textInfo\":\"90\"},{\"startRow\":10,\"endRow\":10,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":1063,\"topRight_x\":836,\"topRight_y\":1063,\"bottomLeft_x\":613,\"bottomLeft_y\":1151," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1151},\"textInfo\":\"95\"},{\"startRow\":10,\"endRow\":10,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":1063,\"topRight_x\":1081,\"topRight_y\":1063,\"bottomLeft_x\":836,\"bottomLeft_y\":1151,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1151},\"textInfo\":\"95\"},{\"startRow\":11,\"endRow\":11,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":1151," +
                        "\"topRight_x\":380,\"topRight_y\":1151,\"bottomLeft_x\":90,\"bottomLeft_y\":1237,\"bottomRight_x\":380,\"bottomRight_y\":1237},\"textInfo\":\"Arts\"}," +
                        "{\"startRow\":11,\"endRow\":11,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":1151,\"topRight_x\":613,\"topRight_y\":1151," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1237,\"bottomRight_x\":613,\"bottomRight_y\":1237},\"textInfo\":\"87\"},{\"startRow\":11,\"endRow\":11,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":1151,\"topRight_x\":836,\"topRight_y\":1151,\"bottomLeft_x\":613,\"bottomLeft_y\":1237," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1237},\"textInfo\":\"90\"},{\"startRow\":11,\"endRow\":11,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":1151,\"topRight_x\":1081,\"topRight_y\":1151,\"bottomLeft_x\":836,\"bottomLeft_y\":1237,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1237},\"textInfo\":\"90\"},{\"startRow\":12,\"endRow\":12,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":1237," +
                        "\"topRight_x\":380,\"topRight_y\":1237,\"bottomLeft_x\":90,\"bottomLeft_y\":1321,\"bottomRight_x\":380,\"bottomRight_y\":1321},\"textInfo\":\"P.E.\"}," +
                        "{\"startRow\":12,\"endRow\":12,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":1237,\"topRight_x\":613,\"topRight_y\":1237," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1321,\"bottomRight_x\":613,\"bottomRight_y\":1321},\"textInfo\":\"92\"},{\"startRow\":12,\"endRow\":12,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":1237,\"topRight_x\":836,\"topRight_y\":1237,\"bottomLeft_x\":613,\"bottomLeft_y\":1321," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1321},\"textInfo\":\"95\"},{\"startRow\":12,\"endRow\":12,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":1237,\"topRight_x\":1081,\"topRight_y\":1237,\"bottomLeft_x\":836,\"bottomLeft_y\":1321,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1321},\"textInfo\":\"89\"},{\"startRow\":13,\"endRow\":13,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":1321," +
                        "\"topRight_x\":380,\"topRight_y\":1321,\"bottomLeft_x\":90,\"bottomLeft_y\":1410,\"bottomRight_x\":380,\"bottomRight_y\":1410},\"textInfo\":\"GeneralTechnical\"}," +
                        "{\"startRow\":13,\"endRow\":13,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":1321,\"topRight_x\":613,\"topRight_y\":1321," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1410,\"bottomRight_x\":613,\"bottomRight_y\":1410},\"textInfo\":\"95\"},{\"startRow\":13,\"endRow\":13,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":1321,\"topRight_x\":836,\"topRight_y\":1321,\"bottomLeft_x\":613,\"bottomLeft_y\":1410," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1410},\"textInfo\":\"89\"},{\"startRow\":13,\"endRow\":13,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":1321,\"topRight_x\":1081,\"topRight_y\":1321,\"bottomLeft_x\":836,\"bottomLeft_y\":1410,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1410},\"textInfo\":\"90\"},{\"startRow\":14,\"endRow\":14,\"startCol\":1,\"endCol\":1,\"cellCoordinate\":{\"topLeft_x\":90,\"topLeft_y\":1410," +
                        "\"topRight_x\":380,\"topRight_y\":1410,\"bottomLeft_x\":90,\"bottomLeft_y\":1500,\"bottomRight_x\":380,\"bottomRight_y\":1500},\"textInfo\":\"InformationTechnical\"}," +
                        "{\"startRow\":14,\"endRow\":14,\"startCol\":2,\"endCol\":2,\"cellCoordinate\":{\"topLeft_x\":380,\"topLeft_y\":1410,\"topRight_x\":613,\"topRight_y\":1410," +
                        "\"bottomLeft_x\":380,\"bottomLeft_y\":1500,\"bottomRight_x\":613,\"bottomRight_y\":1500},\"textInfo\":\"89\"},{\"startRow\":14,\"endRow\":14,\"startCol\":3," +
                        "\"endCol\":3,\"cellCoordinate\":{\"topLeft_x\":613,\"topLeft_y\":1410,\"topRight_x\":836,\"topRight_y\":1410,\"bottomLeft_x\":613,\"bottomLeft_y\":1500," +
                        "\"bottomRight_x\":836,\"bottomRight_y\":1500},\"textInfo\":\"90\"},{\"startRow\":14,\"endRow\":14,\"startCol\":4,\"endCol\":4,\"cellCoordinate\":{" +
                        "\"topLeft_x\":836,\"topLeft_y\":1410,\"topRight_x\":1081,\"topRight_y\":1410,\"bottomLeft_x\":836,\"bottomLeft_y\":1500,\"bottomRight_x\":1081,\"bottomRight_y" +
                        "\":1500},\"textInfo\":\"90\"}]}]}"
                // 填写要传递的内容 JSON 格式
                putString("tableContent", content)
            }

            // 跳转到 shangseFragment，带上内容
            findNavController().navigate(R.id.shangseFragment, bundle)
        }
    }

    /**
     * Clears the binding here, while the analyzer and payed stay, because the fragment can outlive
     * its view on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onStart() {
        super.onStart()
    }


    /**
     * Restricts the picker to PNG and JPEG files from the gallery and caps the result at 2000 by
     * 2000 pixels, which also bounds the bitmap decoded in onActivityResult. The spinner is shown
     * just before the picker activity starts, so every result path is expected to hide it.
     */
    private  fun launchPicker() {
        ImagePicker.with(this)
            .compress(2000)
            //Final image resolution will be less than 2000 x 2000
            .maxResultSize(2000, 2000)
            .galleryOnly()
            .galleryMimeTypes( //Exclude gif images
                mimeTypes = arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg"
                )
            )
            .createIntent { intent ->
                showLoading()
                // Uses IMAGE_PICKER_REQUEST_CODE so onActivityResult can tell this result from any
                // other.
                startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
            }
    }
    /**
     * Handles the picker's result. On RESULT_OK it turns the image into a frame, runs the analyzer
     * asynchronously and then either navigates with the table JSON or shows a toast. A cancelled
     * or failed pick with the same request code only hides the spinner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // A result with no data or no URI returns from let without further work, leaving
                // the spinner as launchPicker set it.
                val uri: Uri = it.data ?: return@let

                // The full image is decoded on the calling thread; the picker's 2000 by 2000 cap
                // keeps this bitmap bounded.
                val frame = MLFrame.fromBitmap(
                    MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
                )

                // The result object is turned into text and parsed as JSON; retCode must equal the
                // library's SUCCESS constant before tableContent is read from it.
                analyzer.asyncAnalyseFrame(frame).addOnSuccessListener { result ->
                    val tables = JSONObject(result.toString())

                    if (tables.getInt("retCode") == MLFormRecognitionConstant.SUCCESS) {
                        // Only the tableContent object is passed on, serialised back to a string;
                        // the retCode wrapper is dropped.
                        val tableContent = tables.getJSONObject("tableContent").toString()
                        hideLoading()

                        val bundle = Bundle().apply {
                            putString("tableContent", tableContent)
                        }
                        // Logged in chunks because a recognized table can easily exceed what one
                        // log line shows.
                        logLargeString("aaa",tableContent)
                        // Navigates with the same bundle key the sample button uses, so the
                        // destination handles both the same way.
                        findNavController().navigate(R.id.shangseFragment, bundle)

                    } else {
                        hideLoading()
                        // A non-success retCode is reported as an image with no clear table, the
                        // same message the failure listener shows.
                        Toast.makeText(requireContext(), "您的图片中似乎没有明显的表格，请更换图片", Toast.LENGTH_LONG).show()
                    }
                }.addOnFailureListener {
                    // The failure callback posts its UI work to the main thread before hiding the
                    // spinner and showing the toast.
                    requireActivity().runOnUiThread {
                        hideLoading()
                        Toast.makeText(requireContext(), "您的图片中似乎没有明显的表格，请更换图片", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            // Covers cancel or any non-OK result from the picker, so the spinner shown in
            // launchPicker does not stay on screen.
            hideLoading()
        }
    }
    /**
     * Splits content into chunks of at most maxLogSize characters and logs them in order,
     * recursing on the remainder. Example: 7000 characters are logged as 3000, 3000 and 1000; an
     * empty string is logged once as empty.
     */
    fun logLargeString(tag: String, content: String) {
        val maxLogSize = 3000 // 每次打印的最大字符数
        if (content.length > maxLogSize) {
            // 打印当前块
            Log.d(tag, content.substring(0, maxLogSize))
            // 递归打印剩余的字符串
            logLargeString(tag, content.substring(maxLogSize))
        } else {
            // 打印最后一块字符串
            Log.d(tag, content)
        }
    }
    /**
     * Stops the analyzer when the fragment itself is destroyed; an IOException from stop is
     * swallowed so teardown continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            analyzer.stop()
        } catch (e: IOException) {
            // 忽略停止时的异常
        }
    }
    /**
     * Called from the picker intent callback just before the picker activity starts.
     */
    private fun showLoading() {
        spinKitView.visibility = View.VISIBLE // 显示加载动画
    }

    /**
     * Called on every recognition outcome and on picker cancel, always from the main thread in the
     * paths shown.
     */
    private fun hideLoading() {
        spinKitView.visibility = View.GONE // 隐藏加载动画
    }
}
