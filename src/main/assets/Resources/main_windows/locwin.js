// The Location window: finds where the device is, keeps it on the window (win.loc) and tells the
// app with app:winloc.finished. It finds it again each time it is shown after Settings change.
var win = Titanium.UI.currentWindow;
Titanium.include('geofunc.js');

var lblStatus = Titanium.UI.createLabel({
	text: 'Finding your location...',
	color: 'white',
	height: 'auto',
	width: 'auto',
	font: {fontSize: '18dp', fontWeight: 'bold', fontFamily: 'Helvetica Neue'}
});
win.add(lblStatus);

function findLocation() {
	lblStatus.text = 'Finding your location...';
	getLocation(function(loc) {
		win.loc = loc;
		lblStatus.text = 'Location: ' + loc.zip;
		Titanium.App.fireEvent('app:winloc.finished', loc);
	});
}

// focus comes when the window opens and when it is shown again
win.addEventListener('focus', findLocation);
