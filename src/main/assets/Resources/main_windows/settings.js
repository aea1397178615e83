// Settings: the distance of the casino lists, and a zip of one's own instead of the GPS
// (useOveride and overideZipText, which geofunc.js reads). Save keeps them and closes.
var win = Titanium.UI.currentWindow;
var props = Titanium.App.Properties;

var vSettings = Titanium.UI.createView({layout: 'vertical', top: '20'});
vSettings.add(Titanium.UI.createLabel({text: 'Casino list distance', color: 'white', height: 'auto'}));
var txtDistance = Titanium.UI.createTextField({value: props.getString('distance') || '50', hintText: 'Miles', width: '75%', height: '45'});
vSettings.add(txtDistance);
var swOveride = Titanium.UI.createSwitch({title: 'Use my own location', value: props.getBool('useOveride'), top: '20'});
vSettings.add(swOveride);
var txtZip = Titanium.UI.createTextField({value: props.getString('overideZipText') || '', hintText: 'Zip code', width: '75%', height: '45'});
vSettings.add(txtZip);

var btnSave = Titanium.UI.createButton({title: 'Save', height: '45', width: '75%', top: '40', color: 'white', backgroundImage: '/images/bgrad.png', borderRadius: '10'});
btnSave.addEventListener('click', function(e) {
	props.setString('distance', txtDistance.value);
	props.setBool('useOveride', swOveride.value);
	props.setString('overideZipText', txtZip.value);
	win.close();
});
vSettings.add(btnSave);
win.add(vSettings);
