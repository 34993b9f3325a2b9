/*
 * Builds a layout from a JSON string that holds a "canvas" number, a "background" object and a
 * "layers" array, turning each entry into a Layer in array order. sortLayers reorders that same
 * list in place by descending zIndex, logging the z-indexes before and after. Callers that hold
 * the list from getLayers therefore see the new order after the sort.
 */
package com.torvovio.line.android.contents.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Layout implements Serializable {
	private float canvas;
	private Background background;
	private List<Layer> layers = new ArrayList<Layer>();
	
	/**
	 * canvas is set first; if the "background" key is missing, the exception is caught with
	 * background still null and no layers added, and otherwise Background is built before any
	 * Layer.
	 */
	public Layout(String iosLayout) {
		try {
			JSONObject json = new JSONObject(iosLayout);
			canvas = (float)json.getDouble("canvas");
			JSONArray layers = json.getJSONArray("layers");
			JSONObject bg = json.getJSONObject("background");
			background = new Background(bg);
			for (int i = 0; i < layers.length(); i++) {
				this.layers.add(new Layer(layers.getJSONObject(i)));
			}
		} catch (JSONException e) {
			
		}
	}
	
	/**
	 * Writes each layer's zIndex to the debug log in list order.
	 */
	private void logLayers(){
		for(int i =0, size = layers.size(); i < size; i++){
			Log.d("athens_logging", "index: " + layers.get(i).getzIndex());
		}
	}
	
	public Background getBackground() {
		return background;
	}
	
	public float getCanvas() {
		return canvas;
	}
	
	public List<Layer> getLayers() {
		return layers;
	}
	
	public void sortLayers(){
		if(layers == null){
			return;
		}
		logLayers();
		// Collections.sort is stable, so layers with equal zIndex keep their JSON order.
		Collections.sort(getLayers(), new LayerComparator());
		logLayers();
	}
	
	/**
	 * Puts higher zIndex first: layers with z-index 1, 3, 2 sort to 3, 2, 1.
	 */
	public class LayerComparator implements Comparator<Layer> {
        @Override
        public int compare(Layer layer1, Layer layer2) {
            if(layer1.getzIndex() > layer2.getzIndex()){
                return -1;
            }else if(layer1.getzIndex() == layer2.getzIndex()) {
                return 0;
            }else {
                return 1;
            }
        }
    }
}
